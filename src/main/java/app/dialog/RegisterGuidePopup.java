/*
 * Shows a full-screen guide popup with a title, some text, a commit button and users listed in a
 * three-column grid. The constructor inflates the layout and wires the grid to an adapter that
 * starts with no data. Both the content layout and the commit button dismiss the window. Callers
 * fill the adapter and show the public popupWindow themselves.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.tools.ScreenUtils;
import com.lannelio.woodata.entities.UserBean;

import util.text.TextAppender;
import app.chat.util.ChatHelper;
import app.res.R;

public class RegisterGuidePopup {


  public final Activity activity;
  public RelativeLayout contentLayout;
  public RecyclerView userList;
  public TextView titleView;
  public TextView contentView;
  public TextView commitView;
  public GuideUserAdapter adapter;

  public RegisterGuidePopup(Activity context) {
    this.activity = context;

    View contentView = View.inflate(context, R.layout.pop_register_guide, null);
    contentLayout = contentView.findViewById(R.id.rl_content);
    titleView = contentView.findViewById(R.id.tv_title);
    this.contentView = contentView.findViewById(R.id.tv_content);
    commitView = contentView.findViewById(R.id.tv_commit);
    userList = contentView.findViewById(R.id.rv_user);
    // With three columns, a list of seven users fills three rows, and the last row holds one.
    userList.setLayoutManager(new GridLayoutManager(activity, 3));
    adapter = new GuideUserAdapter();
    userList.setAdapter(adapter);

    popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    TextAppender.setPopupBackground(0, popupWindow);

    // Tapping anywhere on the content area closes the popup, the same as the commit button.
    contentLayout.setOnClickListener((v) -> {
      popupWindow.dismiss();
    });

    commitView.setOnClickListener(v -> {
      popupWindow.dismiss();
    });
  }

  public PopupWindow popupWindow;

  /**
   * The adapter is an inner class, not a static one, so that convert can reach the enclosing
   * activity for image loading.
   */
  public class GuideUserAdapter extends BaseQuickAdapter {

    public GuideUserAdapter() {
      super(R.layout.item_guide_user, null);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
      // Each item must be a UserBean, and any other type throws ClassCastException.
      UserBean bean = (UserBean) item;
      View itemView = helper.itemView;
      // viewId holds the last ID looked up, so the exception below names the first missing view,
      // checking the avatar first and then the name.
      int viewId = R.id.iv_avatar;
      ImageView iconView = itemView.findViewById(viewId);
      if (iconView != null) {
        viewId = R.id.tv_name;
        TextView nameView = itemView.findViewById(viewId);
        if (nameView != null) {
          // the item root has to be a LinearLayout
          LinearLayout root = (LinearLayout) itemView;
          // The image load is skipped once the activity is destroyed, but the name is still set.
          if (activity != null && !activity.isDestroyed()) {
            // The 8.5 dp corner radius is converted to pixels, and the same placeholder fills all
            // three drawable slots.
            ChatHelper.loadRoundedImageFromContext(
                activity, bean.smallIcon, iconView,
                ScreenUtils.dip2px(activity, 8.5f), 0,
                R.drawable.register_guide_portrait_placeholder, R.drawable.register_guide_portrait_placeholder,
                R.drawable.register_guide_portrait_placeholder);
          }
          nameView.setText(bean.nickname);
          return;
        }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(viewId)));
    }
  }


}
