/*
 * Lays out RecyclerView items left to right in rows, wrapping when the next item would pass the
 * usable width, and scrolls them vertically. onLayoutChildren measures the items, stores each
 * rectangle in content coordinates in itemRects and groups them into Rows, with finishRow centring
 * shorter items in their row. layoutVisibleRows attaches every stored row shifted up by
 * scrollOffset, and scrollVerticallyBy clamps that offset before laying out again.
 */
package com.bridatra.chat.ui.userinfo;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FlowLayoutManager extends RecyclerView.LayoutManager {

    public final FlowLayoutManager self;
    /**
     * Pixels scrolled down; kept between zero and totalHeight minus the usable height, and reset
     * to zero when there are no items.
     */
    public int scrollOffset = 0;
    public int totalHeight = 0;
    public Row currentRow = new Row();
    public final List<Row> rows = new ArrayList<> ();
    /**
     * Rectangle per adapter position in content coordinates, before scrollOffset is subtracted;
     * GONE items get no entry.
     */
    public final SparseArray<Rect> itemRects = new SparseArray<> ();

    /**
     * usableWidth is the width minus left and right padding, the limit each row must fit within.
     */
    public int width, paddingLeft, paddingTop, paddingRight, usableWidth;

    public FlowLayoutManager() {
        this.self = this;
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Each full layout starts from scratch, clearing rows, rectangles and attached views
        // before measuring again.
        totalHeight = 0;
        // rows start at the top padding of the recycler view
        int currentY = getPaddingTop();
        currentRow = new Row();
        rows.clear();
        itemRects.clear();
        removeAllViews();
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
            scrollOffset = 0;
            return;
        }

        if (getChildCount() == 0 && state.isPreLayout()) {
            return;
        }
        detachAndScrapAttachedViews(recycler);

        if (getChildCount() == 0) {
            width = self.getWidth();
            final int viewHeight = self.getHeight();
            paddingLeft = self.getPaddingLeft();
            paddingRight = self.getPaddingRight();
            paddingTop = self.getPaddingTop();
            usableWidth = width - paddingLeft - paddingRight;
        }

        int currentWidth = 0;
        int currentHeight = 0;


        // Example with usableWidth 300 and widths 120, 150, 80: the first two share a row since
        // 270 fits; the third would reach 350, so the row is finished, currentY drops by the row's
        // tallest height and the item starts at paddingLeft.
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);

            // GONE items take no space, but if one is last the open row is still closed and its
            // height counted.
            if (View.GONE == child.getVisibility()) {
                if (i == getItemCount() - 1) {
                    finishRow();
                    totalHeight += currentHeight;
                }
                continue;
            }
            measureChildWithMargins(child, 0, 0);

            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            // An exact fit stays on the row. An item wider than usableWidth never passes this
            // test, so it always starts its own row and runs past the right padding.
            if (currentWidth + width <= usableWidth) {
                final int l = paddingLeft + currentWidth;
                final int t = currentY;
                final int r = l + width;
                final int b = t + height;
                Rect frame = itemRects.get(i);
                if (frame == null) {
                    frame = new Rect();
                }

                frame.set(l, t, r, b);
                itemRects.put(i, frame);
                currentWidth += width;
                currentHeight = Math.max(currentHeight, height);
                currentRow.items.add(new Item(height, child, frame));
                // Top and height are rewritten for every added item, so a finished row's height is
                // that of its tallest item.
                currentRow.top = currentY;
                currentRow.height = currentHeight;
            } else {
                // The old row is closed before currentY moves, because finishRow centres against
                // that row's top.
                finishRow();
                // new row
                currentY += currentHeight;
                totalHeight += currentHeight;
                currentWidth = width;
                currentHeight = height;
                final int l = paddingLeft;
                final int t = currentY;
                final int r = l + width;
                final int b = t + height;
                Rect frame = itemRects.get(i);
                if (frame == null) {
                    frame = new Rect();
                }

                frame.set(l, t, r, b);
                itemRects.put(i, frame);
                currentRow.items.add(new Item(height, child, frame));
                currentRow.top = currentY;
                currentRow.height = currentHeight;
            }
            // Without this the final row would be missing from rows and from totalHeight.
            if (i == getItemCount() - 1) {
                finishRow();
                totalHeight += currentHeight;
            }
        }
        // This keeps the maximum scroll offset in scrollVerticallyBy from going negative.
        totalHeight = Math.max(totalHeight, getUsableHeight());
        layoutVisibleRows(state);
    }


    /**
     * Each item moves to row top plus half the gap between row height and item height: row top
     * 100, row height 61, item 40 gives 110.5, truncated to 110. Items already at or below that
     * spot stay where they are.
     */
    public final void finishRow() {
        List<Item> currentItems = currentRow.items;

        // move items that are shorter than the row down so they are vertically centered
        for (int i = 0; i < currentItems.size(); i++) {
            Item item = currentItems.get(i);
            View child = item.child;
            int pos = getPosition(child);
            if (itemRects.get(pos).top < currentRow.top + (currentRow.height - currentItems.get(i).height) / 2)  {
                Rect frame = itemRects.get(pos);
                if (frame == null) {
                    frame = new Rect();
                }

                frame.set(itemRects.get(pos).left,
                        (int) ((int)currentRow.top + (currentRow.height - currentItems.get(i).height) / 2),
                        itemRects.get(pos).right,
                        (int) (currentRow.top + (currentRow.height - currentItems.get(i).height) / 2 + getDecoratedMeasuredHeight(child)));
                itemRects.put(pos, frame);
                item.rect = frame;
                currentItems.set(i, item);
            }
        }


        currentRow.items = currentItems;
        rows.add(currentRow);
        currentRow = new Row();
    }

    public final int getUsableHeight() {
        return self.getHeight() - self.getPaddingBottom() - self.getPaddingTop();
    }

    public final void layoutVisibleRows(RecyclerView.State state) {
        if (state.isPreLayout() || getItemCount() == 0)
            return;
        final Rect displayRect = new Rect(getPaddingLeft(), getPaddingTop() + scrollOffset, getWidth() - getPaddingRight(), getHeight() - getPaddingBottom() + scrollOffset);

        for (int i = 0; i < rows.size(); i++) {
            final Row row = rows.get(i);
            final float rowTop = row.top;
            List<Item> items = row.items;
            for (int j = 0; j < items.size(); j++) {
                View child = items.get(j).child;
                measureChildWithMargins(child, 0, 0);
                addView(child);

                int l = items.get(j).rect.left;
                // Screen position is content position minus scrollOffset: a top of 500 at offset
                // 200 lands at 300.
                int t = items.get(j).rect.top - scrollOffset;
                int r = items.get(j).rect.right;
                int b = items.get(j).rect.bottom - scrollOffset;
                layoutDecoratedWithMargins(child, l, t, r, b);
            }
        }

    }


    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With totalHeight 1000, usable height 400, offset 550 and dy 100, dy becomes 50;
        // returning less than requested tells RecyclerView the end was reached.
        if (scrollOffset + dy < 0)
            dy = -scrollOffset;
        else if (scrollOffset + dy > totalHeight - getUsableHeight()) {
            dy = totalHeight - getUsableHeight() - scrollOffset;
        }

        scrollOffset += dy;
        offsetChildrenVertical(-dy);

        layoutVisibleRows(state);
        return dy;
    }

    public class Row {
        public float top;
        public float height;
        public List<Item> items = new ArrayList<>();
    }

    /**
     * rect is the same object held in itemRects, so an update through either shows in both.
     */
    public class Item {
        public int height;
        public View child;
        public Rect rect;

        public Item(int mHeight, View mChild, Rect mRect) {
            height = mHeight;
            child = mChild;
            rect = mRect;
        }
    }
}
