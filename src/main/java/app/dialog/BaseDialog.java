/*
 * Supplies a DialogFragment base that gives each dialog a frameless style and its own status and
 * navigation bar. The bars are colored from the root view's background, and their icon darkness is
 * copied from the host activity. The dialog closes when a touch lands outside the root's first
 * child. Dismissal hides the keyboard first and prefers the state-loss-tolerant path. Showing
 * skips an instance that is already added and falls back to a state-loss commit when the normal
 * show throws.
 */
package app.dialog;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.gyf.immersionbar.BarParams;
import com.gyf.immersionbar.ImmersionBar;

import app.res.ColorRes;
import app.res.StyleRes;

import app.chat.util.ChatHelper;

public class BaseDialog extends DialogFragment {

    /**
     * Optional callback that runs after an outside touch has dismissed the dialog; the other
     * dismiss paths in this class do not call it.
     */
    public DismissListener dismissListener;

    @Override
    public void dismiss() {
        // The keyboard is hidden while the view still exists, before the fragment is removed.
        ChatHelper.hideKeyboard(getView());
        try {
            // dismissAllowingStateLoss avoids the IllegalStateException raised after
            // onSaveInstanceState; if it throws anyway, the plain dismiss is tried instead.
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            super.dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int theme = StyleRes.BaseDialog;
        setStyle(STYLE_NO_FRAME, theme);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 背景色
        Drawable background = getView().getBackground();
        // Defaults to white unless the root background is a ColorDrawable. A white result, whether
        // defaulted or read, is then replaced by the app's white color resource.
        int bgColor = Color.WHITE;
        if (background instanceof ColorDrawable) {
            if (background != null) {
                bgColor = ((ColorDrawable) background.mutate()).getColor();
            }
        }
        if (bgColor == Color.WHITE) {
            bgColor = getResources().getColor(ColorRes.white);
        }

        // 沿用宿主 Activity 的状态栏设置
        ImmersionBar activityBar = ImmersionBar.with(getActivity());
        activityBar.getTag(getActivity().getClass().getName());
        BarParams activityParams = activityBar.getBarParams();
        // Each dialog instance gets its own bar, kept in a holder fragment of its own.
        ImmersionBar dialogBar = ImmersionBar.with(this, false);
        dialogBar.statusBarColorInt(bgColor);
        int navigationColor = bgColor == Color.WHITE ? getResources().getColor(ColorRes.white) : bgColor;
        dialogBar.navigationBarColorInt(navigationColor);
        // Icon darkness follows the activity's own bar parameters, so the dialog's bars match the
        // screen underneath.
        dialogBar.statusBarDarkFont(activityParams.statusBarDarkFont, 0.2F);
        dialogBar.navigationBarDarkIcon(activityParams.navigationBarDarkIcon, 0.2F);
        dialogBar.flymeOSStatusBarFontColorInt(activityParams.flymeOSStatusBarFontColor);
        dialogBar.fitsSystemWindows(true);
        dialogBar.navigationBarEnable(true);
        dialogBar.navigationBarWithKitkatEnable(true);
        dialogBar.navigationBarWithEMUI3Enable(true);
        dialogBar.keyboardEnable(true);
        dialogBar.fullScreen(false);
        // init applies every option queued above; the settings have no effect until it runs.
        dialogBar.init();

        // Outside-touch dismissal depends on this listener, and the root view must be a ViewGroup
        // for the check to work.
        view.setOnTouchListener(new OutsideTouchListener());
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Guards against adding the same instance twice, for example when show is called twice
            // in a row.
            if (!isAdded()) {
                super.show(manager, tag);
            }
        } catch (IllegalStateException e) {
            if (!isAdded()) {
                // 无法正常显示时直接提交添加事务
                manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
            }
        }
    }

    /**
     * 触摸弹窗区域外
     */
    public class OutsideTouchListener implements View.OnTouchListener {
        /**
         * Compares the touch point, in the root's coordinates, with the bounds of the root's first
         * child. For example, a touch at (10, 900) with the child spanning (40, 300) to (680, 800)
         * falls outside, so the dialog closes and dismissListener fires.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            try {
                // 手指坐标点
                float touch_y = event.getY();
                float touch_x = event.getX();
                // 如果为本Dialog是布局
                ViewGroup layout = (ViewGroup) v;
                // 获取本layout下的中间布局
                View child = layout.getChildAt(0);
                if(child!=null){// 有中间布局
                    int left = child.getLeft();
                    int top = child.getTop();
                    int right = child.getRight();
                    int bottom = child.getBottom();
                    // 建立中间布局的Rect
                    Rect rect = new Rect(left, top, right, bottom);
                    // 判断手指点击的位置是否在本布局范围内
                    if (!rect.contains((int) touch_x, (int) touch_y)) {
                        // 点击了非弹窗区域
                        dismiss();
                        if(dismissListener != null) {
                            dismissListener.onClick();
                        }
                    }
                    rect.setEmpty();
                }
            } catch (Exception e) {
            }

            // Returning false leaves the touch unconsumed, so it still reaches other handling.
            return false;
        }
    }

    public interface DismissListener {

        void onClick();
    }
}
