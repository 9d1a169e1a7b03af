/*
 * Binds a game board layout held under a RelativeLayout root. bind looks up four images, an inner
 * layout and a jump text view, and throws with the resource name of the first view it cannot find.
 * The binding keeps the four images, the inner layout and the root, while the jump text view is
 * only checked for presence.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res.R;

public final class GameBoardBinding implements ViewBinding {

  public final ImageView bgImage;
  public final ImageView goldImage;
  public final ImageView jumpLandImage;
  public final ImageView sheImage;
  public final RelativeLayout rootView;
  public final RelativeLayout rootInLayout;

  /**
   * The stored root is the rl argument, which bind passes as the same object as rootView.
   */
  public GameBoardBinding(
      RelativeLayout rootView,
      ImageView bgImage,
      ImageView goldImage,
      ImageView jumpLandImage,
      ImageView sheImage,
      RelativeLayout rl,
      RelativeLayout rootInLayout,
      TextView tvJump)
  {
    this.rootView = rl;
    this.bgImage = bgImage;
    this.goldImage = goldImage;
    this.jumpLandImage = jumpLandImage;
    this.sheImage = sheImage;
    this.rootInLayout = rootInLayout;
  }

  public static GameBoardBinding bind(View root) {
    // viewId holds the ID just looked up, so the message names the view that is missing; for
    // example, if iv_gold is absent it reports iv_gold.
    int viewId = R.id.iv_bg;
    ImageView bgImage = root.findViewById(viewId);
    if (bgImage != null) {
      viewId = R.id.iv_gold;
      ImageView goldImage = root.findViewById(viewId);
      if (goldImage != null) {
        viewId = R.id.iv_jump_land;
        ImageView jumpLandImage = root.findViewById(viewId);
        if (jumpLandImage != null) {
          viewId = R.id.iv_she;
          ImageView sheImage = root.findViewById(viewId);
          if (sheImage != null) {
            // The cast runs only after all four images are found, and a root that is not a
            // RelativeLayout throws ClassCastException at this point.
            RelativeLayout rl = (RelativeLayout) root;
            viewId = R.id.rl_root_in;
            RelativeLayout rootInLayout = root.findViewById(viewId);
            if (rootInLayout != null) {
              viewId = R.id.tv_jump;
              TextView tvJump = root.findViewById(viewId);
              if (tvJump != null) {
                return new GameBoardBinding(
                  (RelativeLayout) root,
                  bgImage,
                  goldImage,
                  jumpLandImage,
                  sheImage,
                  rl,
                  rootInLayout,
                  tvJump);
              }
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
