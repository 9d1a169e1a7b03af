/*
 * Lets the user drag a floating video player by rewriting its FrameLayout left and top margins
 * from raw screen coordinates. ACTION_DOWN records the touch point and its offset from the
 * player's current margins. ACTION_MOVE places the player so that offset is kept, clamping each
 * margin to between 0 and its maximum. ACTION_UP tells a tap from a drag so a tap can reach normal
 * click handling. The player's layout params must be FrameLayout.LayoutParams, because both DOWN
 * and MOVE cast them.
 */
package app.video.player.touch;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class FloatingTouchListener implements View.OnTouchListener {

    /**
     * This is the raw screen position of the last ACTION_DOWN. ACTION_UP compares against it to
     * decide whether the gesture was a tap.
     */
    public int downX;

    public int downY;

    /**
     * This is the distance from the touch point to the player's margin, captured at DOWN. It keeps
     * the grabbed spot under the finger while dragging.
     */
    public int offsetX;

    public int offsetY;

    /**
     * The caller supplies the upper bounds for the margins, and the lower bound is 0. A bound
     * below 0 would be overridden by the later clamp to 0.
     */
    public int maxLeftMargin;
    public int maxTopMargin;
    public GSYBaseVideoPlayer player;

    public FloatingTouchListener(GSYBaseVideoPlayer player,int maxLeftMargin,int maxTopMargin) {
        this.maxLeftMargin=maxLeftMargin;
        this.maxTopMargin=maxTopMargin;
        this.player=player;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;

                FrameLayout.LayoutParams currentLayoutParams =
                        (FrameLayout.LayoutParams) player.getLayoutParams();
                // 触摸点距离其view左边的距离
                offsetX = x - currentLayoutParams.leftMargin;
                offsetY = y - currentLayoutParams.topMargin;
                break;
            case MotionEvent.ACTION_MOVE:
                FrameLayout.LayoutParams layoutParams =
                        (FrameLayout.LayoutParams) player.getLayoutParams();
                // For example, DOWN at x=300 with leftMargin 100 gives offsetX 200. A MOVE to
                // x=450 then gives leftMargin 250, which is cut to maxLeftMargin if that is
                // smaller.
                layoutParams.leftMargin = x- offsetX;
                layoutParams.topMargin = y - offsetY;

                if(layoutParams.leftMargin>=maxLeftMargin){
                    layoutParams.leftMargin=maxLeftMargin;
                }
                if(layoutParams.topMargin>=maxTopMargin){
                    layoutParams.topMargin=maxTopMargin;
                }
                // The lower clamps run after the upper ones, so 0 wins if a maximum is negative.
                if(layoutParams.leftMargin<=0){
                    layoutParams.leftMargin=0;
                }
                if(layoutParams.topMargin<=0){
                    layoutParams.topMargin=0;
                }
                // Setting the params again makes the view re-lay out with the changed margins.
                player.setLayoutParams(layoutParams);
                break;

            case MotionEvent.ACTION_UP:
                // 点击事件
                if ((Math.abs(downY - y) < 5) && (Math.abs(downX - x) < 5)) {
                    // Movement under 5 px on both axes counts as a tap. Returning false leaves the
                    // event unconsumed so the view's click handling can run, while any larger
                    // movement returns true.
                    return false;
                }
                return true;
            default:
                break;
        }
        // DOWN and MOVE fall through to here and return false, so the view's own touch handling
        // still receives them.
        return false;
    }
}
