/*
 * Touch listener that dismisses a popup when a touch lands outside the bounds of the touched
 * view's first child.
 */
package popup;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopupTouchHelper {

    /**
     * 触摸点落在第一个子 View 区域之外时，关闭传入的 PopupWindow。
     */
    public class OutsideTouchListener implements View.OnTouchListener {

        public PopupWindow popupWindow;

        public OutsideTouchListener(PopupWindow popupWindow) {
            this.popupWindow = popupWindow;
        }


        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // If the view is not a ViewGroup, the ClassCastException is swallowed and the touch is
            // ignored.
            try {
                View content = ((ViewGroup) view).getChildAt(0);
                if (content != null) {
                    float y = motionEvent.getY();
                    float x = motionEvent.getX();
                    // The child's edges are relative to its parent, the same frame as the event's
                    // coordinates on that view.
                    Rect rect = new Rect(content.getLeft(), content.getTop(), content.getRight(), content.getBottom());
                    if (!rect.contains((int) x, (int) y)) {
                        popupWindow.dismiss();
                    }
                    rect.setEmpty();
                }
            } catch (Exception e) {
            }
            // Never consumes the event, so other handling still proceeds; any event outside the
            // child, not just a press, dismisses the popup.
            return false;
        }
    }


}
