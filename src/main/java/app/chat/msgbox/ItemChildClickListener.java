/*
 * Turns a tap on a list item into a country-selection request on IndexFragment. Only the tapped
 * position is passed on; the adapter and the clicked view are not used.
 */
package app.chat.msgbox;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class ItemChildClickListener implements OnItemClickListener {
    public final IndexFragment presenter;

    public ItemChildClickListener(IndexFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        IndexFragment.requestCountrySelect(this.presenter, position);
    }
}
