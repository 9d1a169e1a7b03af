// Stand-in for EasyFloat 1.x (com.lzf.easyfloat): a float is a view laid over the current activity's content frame.
package com.lzf.easyfloat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnAppFloatAnimator;
import com.lzf.easyfloat.interfaces.OnFloatAnimator;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class EasyFloat {
    static final Map<String, Builder> floats = new LinkedHashMap<>();
    static boolean debug;

    /** Lets app-wide floats follow the resumed activity, hidden over the activities they filter out. */
    public static void init(Application application, boolean isDebug) {
        debug = isDebug;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) {
                for (Builder builder : new ArrayList<>(floats.values())) {
                    if (builder.showPattern == ShowPattern.ALL_TIME) builder.follow(activity);
                }
            }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) {
                for (Builder builder : new ArrayList<>(floats.values())) {
                    if (builder.host == activity) {
                        if (builder.showPattern == ShowPattern.ALL_TIME) builder.detach();
                        else dismissAppFloat(builder.tag);
                    }
                }
            }
        });
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static void dismissAppFloat(String tag) {
        Builder builder = floats.remove(tag);
        if (builder == null) return;
        // The float is removed at once with no exit animation, whereas the library plays the
        // animator's exit animation before removing it.
        builder.detach();
        if (builder.callbacks != null) builder.callbacks.dismiss();
    }

    public static class Builder {
        final Activity activity;
        int layoutId;
        OnInvokeView invokeView;
        ShowPattern showPattern = ShowPattern.ONLY_CURRENT;
        SidePattern sidePattern = SidePattern.DEFAULT;
        String tag;
        boolean dragEnable = true;
        int[] location;
        int gravity = Gravity.TOP | Gravity.START;
        int offsetX, offsetY;
        boolean widthMatch, heightMatch;
        OnFloatAnimator animator;
        OnAppFloatAnimator appFloatAnimator;
        final Set<String> filter = new HashSet<>();
        OnFloatCallbacks callbacks;
        FloatFrame frame;
        Activity host;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        public Builder setShowPattern(ShowPattern showPattern) {
            this.showPattern = showPattern;
            return this;
        }

        public Builder setSidePattern(SidePattern sidePattern) {
            this.sidePattern = sidePattern;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setDragEnable(boolean dragEnable) {
            this.dragEnable = dragEnable;
            return this;
        }

        /** The float lives in the activity's own window, so its EditTexts take focus as usual. */
        public Builder hasEditText(boolean hasEditText) {
            return this;
        }

        /** A set location wins over the gravity. */
        public Builder setLocation(int x, int y) {
            this.location = new int[]{x, y};
            return this;
        }

        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            this.gravity = gravity;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        public Builder setMatchParent(boolean widthMatch, boolean heightMatch) {
            this.widthMatch = widthMatch;
            this.heightMatch = heightMatch;
            return this;
        }

        public Builder setAnimator(OnFloatAnimator animator) {
            this.animator = animator;
            return this;
        }

        public Builder setAppFloatAnimator(OnAppFloatAnimator appFloatAnimator) {
            this.appFloatAnimator = appFloatAnimator;
            return this;
        }

        public Builder setFilter(Class<?>... classes) {
            for (Class<?> c : classes) filter.add(c.getName());
            return this;
        }

        public Builder registerCallbacks(OnFloatCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        /** One float per tag: a second show with a live tag is refused. */
        public void show() {
            if (tag == null) tag = activity.getComponentName().getClassName();
            if (floats.containsKey(tag)) {
                created(false, "Tag exception. You need to set different EasyFloat tag.", null);
                return;
            }
            frame = new FloatFrame(activity);
            LayoutInflater.from(activity).inflate(layoutId, frame, true);
            View view = frame.getChildAt(0);
            frame.setLayoutParams(new FrameLayout.LayoutParams(widthMatch ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                    heightMatch ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                    location != null ? Gravity.TOP | Gravity.START : gravity));
            frame.setTranslationX(location != null ? location[0] : offsetX);
            frame.setTranslationY(location != null ? location[1] : offsetY);
            floats.put(tag, this);
            if (invokeView != null) invokeView.invoke(view);
            created(true, null, view);
            // No overlay permission is checked or requested, even for ALL_TIME, because the float
            // joins the activity's content frame; the library asks for that permission before it
            // shows an app-wide float.
            attach(activity);
            if (callbacks != null) callbacks.show(view);
            frame.post(() -> {
                ViewGroup parent = (ViewGroup) frame.getParent();
                if (parent == null) return;
                if (showPattern == ShowPattern.ALL_TIME && appFloatAnimator != null) {
                    appFloatAnimator.enterAnim(frame, parent, sidePattern).start();
                } else if (showPattern != ShowPattern.ALL_TIME && animator != null) {
                    animator.enterAnim(frame, parent, sidePattern).start();
                }
            });
        }

        void created(boolean isCreated, String msg, View view) {
            if (debug && msg != null) Log.w("EasyFloat", msg);
            if (callbacks != null) callbacks.createdResult(isCreated, msg, view);
        }

        void attach(Activity target) {
            detach();
            ((FrameLayout) target.findViewById(android.R.id.content)).addView(frame);
            host = target;
        }

        void detach() {
            if (frame != null && frame.getParent() != null) ((ViewGroup) frame.getParent()).removeView(frame);
            host = null;
        }

        void follow(Activity resumed) {
            View view = frame.getChildAt(0);
            if (filter.contains(resumed.getComponentName().getClassName())) {
                if (frame.getVisibility() != View.GONE) {
                    frame.setVisibility(View.GONE);
                    if (callbacks != null) callbacks.hide(view);
                }
                return;
            }
            if (host != resumed) attach(resumed);
            if (frame.getVisibility() != View.VISIBLE) {
                frame.setVisibility(View.VISIBLE);
                if (callbacks != null) callbacks.show(view);
            }
        }

        /** Holds the float's layout; takes over a touch once it moves past the touch slop, so children still get taps. */
        class FloatFrame extends FrameLayout {
            final int slop;
            float downX, downY, lastX, lastY;
            boolean dragging;

            FloatFrame(Context context) {
                super(context);
                slop = ViewConfiguration.get(context).getScaledTouchSlop();
            }

            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                if (callbacks != null) callbacks.touchEvent(getChildAt(0), event);
                return super.dispatchTouchEvent(event);
            }

            @Override
            public boolean onInterceptTouchEvent(MotionEvent event) {
                return dragEnable && track(event);
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (!dragEnable) return false;
                if (track(event) && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    setTranslationX(getTranslationX() + event.getRawX() - lastX);
                    setTranslationY(getTranslationY() + event.getRawY() - lastY);
                    if (callbacks != null) callbacks.drag(getChildAt(0), event);
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                int action = event.getActionMasked();
                if (dragging && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
                    dragging = false;
                    ViewGroup parent = (ViewGroup) getParent();
                    // Only RESULT_HORIZONTAL snaps on release; every other side pattern leaves the
                    // float where it was dropped, unlike the library, which pins or snaps the
                    // float for its other side patterns too.
                    if (sidePattern == SidePattern.RESULT_HORIZONTAL && parent != null) {
                        boolean leftHalf = getLeft() + getTranslationX() + getWidth() / 2f < parent.getWidth() / 2f;
                        animate().translationX(leftHalf ? -getLeft() : parent.getWidth() - getWidth() - getLeft()).setDuration(200).start();
                    }
                    if (callbacks != null) callbacks.dragEnd(getChildAt(0));
                }
                return true;
            }

            /** Returns whether the touch has become a drag. */
            boolean track(MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    downX = lastX = event.getRawX();
                    downY = lastY = event.getRawY();
                    dragging = false;
                } else if (!dragging && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    dragging = Math.hypot(event.getRawX() - downX, event.getRawY() - downY) > slop;
                }
                return dragging;
            }
        }
    }
}
