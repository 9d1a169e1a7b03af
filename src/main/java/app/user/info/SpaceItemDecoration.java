/*
 * Pads every RecyclerView item by the given space on the left and right and by half of it above
 * and below, so neighbouring rows end up one space apart.
 */
package app.user.info;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        // Integer halving: space 11 gives 5 above and 5 below, so rows are 10 apart.
        outRect.top = space/2;
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space/2;
    }
}
