/*
 * Exposes a list as an item source read by position, and the list must be non-null.
 */
package app.ui.adapter;

import java.util.List;

import app.common.list.ItemSource;

public class ListWrapper<T> implements ItemSource {
    public List<T> items;

    public ListWrapper(List<T> items) {
        this.items = items;
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions yield an empty string rather than an exception, so with three
        // items both position 3 and position -1 return "".
        if (position < 0 || position >= items.size()) {
            return "";
        }
        return items.get(position);
    }

    @Override
    public int size() {
        return items.size();
    }
}
