/*
 * Shows a selectable country list. The row whose value equals selectedValue gets a yellow
 * background and white text, and every other row gets gray with black text. Entries with type -1
 * show a bundled global icon instead of loading the item's flag URL.
 */
package app.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bridatra.chat.R;
import com.lannelio.woodata.entities.response.CountryRe;

import app.chat.util.ChatHelper;

public class CountryAdapter extends BaseQuickAdapter<CountryRe, BaseViewHolder> {
   /**
    * Assign this and refresh the list to move the highlight. Each bind compares it with item.value
    * using equals.
    */
   public String selectedValue="";

    public CountryAdapter() {
        super(R.layout.item_select_country, null);
    }

    @Override
    public void convert(BaseViewHolder helper, CountryRe item) {
        LinearLayout ll_more =  helper.getView(R.id.ll_more);
        TextView tv_name =   helper.getView(2131362991);

        // The background and the text colour are both set on every bind. Otherwise a recycled row
        // could keep the highlight of an earlier item.
        ll_more.setBackgroundResource(item.value.equals(selectedValue) ? R.drawable.btn_condition_yellow : R.drawable.btn_condition_gray);
        tv_name.setTextColor(item.value.equals(selectedValue) ? Color.WHITE : Color.BLACK);
        tv_name.setText(item.label);
        // A type of -1 loads the local global icon resource. Any other type loads the remote
        // nationalFlagUrl into the same image view.
        if (item.type==-1) {
            ChatHelper.loadImageFromContext(getContext(), R.mipmap.global_icon, (ImageView) helper.getView(2131362257));
        }else {
            ChatHelper.loadImageFromContext(getContext(), item.nationalFlagUrl, (ImageView) helper.getView(2131362257));
        }
    }




}
