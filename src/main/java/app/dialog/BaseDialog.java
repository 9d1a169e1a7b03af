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
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentManagerImpl;
import androidx.fragment.app.FragmentTransaction;

import app.res.ColorRes;
import app.res.StyleRes;
import app.util.TextAppender;

import app.chat.util.h_2;
import app.chat.util.j_2;
import app.chat.util.l_2;

public class BaseDialog extends DialogFragment {

    public DismissListener dismissListener;

    @Override
    public void dismiss() {
        // dismissAllowingStateLoss also works after the host state has been saved. Plain dismiss
        // is only the fallback when it throws.
        l_2.v(getView());
        try {
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            super.dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int theme = StyleRes.BaseDialog;
        // With STYLE_NO_FRAME the dialog shows only this fragment's view, with no frame around it.
        setStyle(STYLE_NO_FRAME, theme);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 背景色
        Drawable background = getView().getBackground();
        // Defaults to white unless the root view has a plain ColorDrawable background. Pure white
        // is then swapped for the app's white resource.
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
        h_2 activityBar = h_2.r(getActivity());
        activityBar.f(getActivity().getClass().getName());
        j.j.a.b activityParams = activityBar.l;
        j.j.a.r_2 manager = j.j.a.r_2.b.a;
        j.j.a.r_2.a(this, "fragment is null");
        j.j.a.r_2.a(getActivity(), "fragment.getActivity() is null");
        j.j.a.r_2.a(getDialog(), "fragment.getDialog() is null");
        // The tag adds this instance's identity hash, so each dialog instance gets its own holder.
        String tag = TextAppender.newBuilder(manager.a).append(System.identityHashCode(this)).toString();
        j.j.a.t_2 holder = manager.b(getChildFragmentManager(), tag);
        // The holder is created lazily, only once per tag.
        if (holder.a == null) {
            holder.a = new j_2(this);
        }
        h_2 dialogBar = holder.a.a;
        dialogBar.l.a = bgColor;
        // The navigation color follows the background color, with pure white mapped to the app's
        // white resource.
        int navigationColor = bgColor == Color.WHITE ? getResources().getColor(ColorRes.white) : bgColor;
        dialogBar.l.b = navigationColor;
        dialogBar.p(activityParams.k, 0.2F);
        dialogBar.k(activityParams.l, 0.2F);
        int z = activityParams.z;
        j.j.a.b dialogParams = dialogBar.l;
        dialogParams.z = z;
        dialogParams.A = z;
        dialogBar.d(true);
        j.j.a.b params = dialogBar.l;
        params.E = true;
        params.F = true;
        dialogBar.l(true);
        dialogBar.j(true);
        dialogBar.l.h = false;
        dialogBar.g();

        // A touch outside the first child dismisses the dialog.
        view.setOnTouchListener(new OutsideTouchListener());
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // The isAdded check keeps one instance from being added twice.
            if (!isAdded()) {
                super.show(manager, tag);
            }
        } catch (IllegalStateException e) {
            // A failed show commit, such as one after state was saved, falls back to committing
            // the add directly.
            if (!isAdded()) {
                // 无法正常显示时直接提交添加事务
                FragmentManagerImpl managerImpl = (FragmentManagerImpl) manager;
                FragmentTransaction ft = new BackStackRecord(managerImpl);
                ft.doAddOp(0, this, tag, 1);
                ft.d();
            }
        }
    }

    /**
     * 触摸弹窗区域外
     */
    public class OutsideTouchListener implements View.OnTouchListener {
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
                        // The dialog is dismissed before the listener is told.
                        if(dismissListener != null) {
                            dismissListener.onClick();
                        }
                    }
                    rect.setEmpty();
                }
            } catch (Exception e) {
            }

            return false;
        }
    }

    public interface DismissListener {

        void onClick();
    }
}
