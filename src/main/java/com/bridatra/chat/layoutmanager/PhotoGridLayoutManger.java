/*
 * Lays out a fixed, non-scrolling RecyclerView grid of three columns of square cells. Item 0 fills
 * a two-by-two cell at the top left, items 1 and 2 stack to its right, and later items fill rows
 * of three, the first running right to left and each later row reversing. onLayoutChildren
 * computes every position's rect into itemRects and clears visibleItems. fillVisibleItems then
 * attaches and places the children whose rects meet a square visible area. Both maps are keyed by
 * adapter position, keep their entries between passes and reuse the Rect objects.
 */
package com.bridatra.chat.layoutmanager;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public class PhotoGridLayoutManger extends RecyclerView.LayoutManager {

    /**
     * Holds one rect per adapter position in parent pixels; entries are overwritten on each
     * layout, never removed.
     */
    public Map<Integer, Rect> itemRects = new HashMap<>();

    /**
     * True when that position is attached and laid out. onLayoutChildren resets it to false for
     * every current position, so the lookup in fillVisibleItems never unboxes null.
     */
    public Map<Integer, Boolean> visibleItems = new HashMap<>();

    @Override

    public RecyclerView.LayoutParams generateDefaultLayoutParams() {

        // Views are measured with these params, but their final bounds always come from the rect
        // in layoutDecorated.
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);

    }


    /**
     * Pixel sizes recomputed on each layout from the current width.
     */
    public int gap;
    public int largeCellSize;
    public int smallCellSize;


    @Override

    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {

        if (getItemCount() == 0) {

            detachAndScrapAttachedViews(recycler);

            return;

        }

        // A pre-layout pass with nothing attached has nothing to animate, so it is skipped.
        if (getChildCount() == 0 && state.isPreLayout()) {

            return;

        }


        gap = 30;
        // With a width of 1080 and a gap of 30, the small cell is (1080 - 120) / 3 = 320 and the
        // large cell is 320 * 2 + 30 = 670, so item 0 spans 30 to 700.
        smallCellSize  = (getWidth() - gap*4)/3;
        largeCellSize =  smallCellSize*2+ gap;

        Rect frame = itemRects.get(0);

        if (frame == null) {

            frame = new Rect();

        }

        frame.set(Math.round(gap), gap, Math.round(gap + largeCellSize), gap+ largeCellSize);  //左上角是原点，右下角有边界
        itemRects.put(0, frame);

        visibleItems.put(0, false);

        if (getItemCount() < 2){
            detachAndScrapAttachedViews(recycler);
            fillVisibleItems(recycler);
            return;
        }
        // The column right of the large cell starts at 30 + 670 + 30 = 730 in the example, and
        // item 1 spans 730 to 1050.
        int startX = gap + largeCellSize + gap;

        Rect frame1 = itemRects.get(1);

        if (frame1 == null) {
            frame1 = new Rect();
        }


        frame1.set(startX, gap, startX + smallCellSize, gap+smallCellSize);//右上角也有部分会计算在可见的矩形里，创造初始场景
        itemRects.put(1, frame1);

        visibleItems.put(1, false);
        if (getItemCount() < 3){
            detachAndScrapAttachedViews(recycler);
            fillVisibleItems(recycler);
            return;
        }

        Rect frame2 = itemRects.get(2);
        // Item 2 sits one small cell plus gap below item 1, at y 380 in the example.
        int startY = gap + smallCellSize+gap;

        if (frame2 == null) {
            frame2 = new Rect();
        }
        frame2.set(startX, startY, startX + smallCellSize, startY+smallCellSize);
        itemRects.put(2, frame2);

        visibleItems.put(2, false);

        // The distance between neighbouring columns, 350 in the example.
        int offsetX = gap + smallCellSize;
        int direction = 1;

        int count = getItemCount();
        if (3 >= count){
            detachAndScrapAttachedViews(recycler);
            fillVisibleItems(recycler);
            return;
        }

        for (int i = 3; i < count; i++) {

            // Every third index starts a new row. Odd row numbers start at the right column and
            // step left, even ones start at the left column and step right; item 3 lands at (730,
            // 730) in the example.
            if (i % 3 == 0) {
                int recNumber = i/3;
                if (recNumber % 2 == 0) {
                    startX = gap;
                    direction = 1;
                }
                else {
                    startX = getWidth() - gap - smallCellSize;  //getWidth() 为可显示宽度
                    direction = -1;
                }

                startY = startY + gap + smallCellSize;
            }
            else {
                startX += direction*offsetX;  //左右运动+-
            }

            Rect frame3 = itemRects.get(i);//每一个孩子都有长宽，i 是孩子的index


            if (frame3 == null) {

                frame3 = new Rect();

            }

            frame3.set(startX, startY, startX + smallCellSize, startY+smallCellSize);
            itemRects.put(i, frame3);
            //将这个item固定放在这个位置
            visibleItems.put(i, false);
        }

        detachAndScrapAttachedViews(recycler);  //将当前所有的view放入废掉的view中，这样是为了在后面通过判断是否需要重用，来实现真正的重用，看fill visible
        fillVisibleItems(recycler);

    }


    /**
     * After detachAndScrapAttachedViews the child count is zero, so only the second loop does work
     * during a layout pass. The first loop matters when views are still attached, keeping or
     * recycling each by its rect.
     */
    public final void fillVisibleItems(RecyclerView.Recycler recycler) {

        // A square the width of the view plus 10; in the example it is 1090 by 1090, so any
        // position whose rect starts above 1090 is attached.
        Rect visibleRect = new Rect(0, 0, getWidth()+10, getWidth()+10);//可见矩形的可见区域

        for (int i = 0; i < getChildCount(); i++) { //查看当前矩形区域里原有view的情况


            View scrap = getChildAt(i);

            int pos = getPosition(scrap);//原有孩子的index


            if (!Rect.intersects(visibleRect, itemRects.get(pos))) {
                // view所在的区域不和可见区域相交来确定的可见性

                removeAndRecycleView(scrap, recycler);

                visibleItems.put(pos, false);

            } else {//可见就重用，没有可见就

                Rect rect = itemRects.get(pos);

                //因为是重复使用，说明还在可见区域，但需要更新显示的位置

                layoutDecorated(scrap, rect.left, rect.top, rect.right, rect.bottom);

                visibleItems.put(pos, true);

            }


        }

        // Attaches each position whose rect meets the visible area but is not yet shown;
        // getViewForPosition may hand back a scrapped view for it.
        for (int i = 0; i < getItemCount(); i++) {

            //使矩形相交但是却没有的view显示出来

            if (Rect.intersects(visibleRect, itemRects.get(i)) && !visibleItems.get(i)) {

                View scrap = recycler.getViewForPosition(i);

                // Each child is measured before layoutDecorated places it in its rect.
                measureChildWithMargins(scrap, 0, 0);

                addView(scrap);


                Rect frame = itemRects.get(i);

                layoutDecorated(scrap, frame.left, frame.top, frame.right, frame.bottom);

                visibleItems.put(i, true);

            }

        }

    }


    /**
     * Both directions report false, so a position outside the visible area is never attached.
     */
    @Override

    public boolean canScrollVertically() {

        return false;

    }


    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
