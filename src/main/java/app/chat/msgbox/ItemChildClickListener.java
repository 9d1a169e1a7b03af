package app.chat.msgbox;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import j.e.a.d.a.d.c;

/**
 * Forwards an item-child click to IndexFragment.postTabSelect with the clicked position.
 */
public class ItemChildClickListener implements c {
    public final IndexFragment presenter;

    public ItemChildClickListener(IndexFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void d(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        IndexFragment.postTabSelect(this.presenter, position);
    }
}
