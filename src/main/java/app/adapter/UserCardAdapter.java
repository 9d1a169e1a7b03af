/*
 * Shows users as match cards with nickname, age, avatar, flag and an online status strip.
 * useDirectLoad is fixed at construction and chooses how the avatar loads. The choice is either
 * ChatHelper's sized context loader or a Glide drawable request finished by
 * ChatHelper.applyImageOptions. Both pass the avatar view's current size and the same placeholder
 * images.
 */
package app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bridatra.chat.R;
import com.lannelio.woodata.entities.UserBean;

import com.bumptech.glide.Glide;
import app.chat.util.ChatHelper;

/**
 * 用户卡片Adapter
 */
public class UserCardAdapter extends BaseQuickAdapter<UserBean, BaseViewHolder> {
    /**
     * This is read on every bind. Both branches use the same placeholder and error images and
     * differ only in how the request is built.
     */
    public boolean useDirectLoad;

    public UserCardAdapter(boolean useDirectLoad) {
        super(R.layout.item_match_user_card, null);
        this.useDirectLoad = useDirectLoad;
    }

    @Override
    public void convert(BaseViewHolder helper, UserBean item) {
        helper.setText(2131362930, item.nickname);
        // Adding an empty string turns the int into a String. Passing the int itself would be read
        // as a resource id.
        helper.setText(2131362844, "" + item.age);
        ImageView iv_avatar = (ImageView) helper.getView(2131362204);

        // 根据模式选择加载方式
        if (useDirectLoad) {
            // getWidth and getHeight give the view's current laid-out size, which is 0 until the
            // view has been measured and laid out.
            ChatHelper.loadImageFromContextSized(getContext(), item.smallIcon, iv_avatar,
                iv_avatar.getWidth(), iv_avatar.getHeight(),
                R.mipmap.icon_placeholder, R.mipmap.icon_placeholder);
        } else {
            ChatHelper.applyImageOptions(Glide.with(getContext()).asDrawable().load(item.smallIcon), iv_avatar,
                iv_avatar.getWidth(), iv_avatar.getHeight(),
                R.mipmap.icon_placeholder, R.mipmap.icon_placeholder);
        }

        ImageView imageView2 = (ImageView) helper.getView(2131362230);
        ChatHelper.loadImageFromContext(getContext(), item.nationalFlagUrl, imageView2);

        // Online or busy users get the gold background and a visible status strip. All others get
        // a gray background with the strip hidden. In setGone, false means shown and true means
        // gone.
        if (item.online || item.busy) {
            helper.setBackgroundResource(2131362204, R.drawable.btn_bg_gold_grid);
            helper.setGone(R.id.ll_status, false);
        } else {
            helper.setBackgroundResource(2131362204, R.color.round_gray);
            helper.setGone(R.id.ll_status, true);
        }
    }
}
