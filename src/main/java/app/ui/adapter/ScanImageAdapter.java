/*
 * Binds each item, treated as a path string, into the image view of a scan-image row. The adapter
 * starts with no data.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.chat.util.ChatHelper;
import app.res.R;

public class ScanImageAdapter extends BaseQuickAdapter {

    public ScanImageAdapter() {
        super(R.layout.item_scan_image, null);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // Each item must be a String, and any other type throws ClassCastException.
        String path = (String) item;
        View itemView = helper.itemView;
        int viewId = R.id.iv_image;
        ImageView imageView = itemView.findViewById(viewId);
        // A row layout without iv_image throws an exception whose message gives the missing view's
        // resource name.
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(viewId)));
        }
        // the item root has to be a LinearLayout
        LinearLayout root = (LinearLayout) itemView;
        ChatHelper.loadPlainImageFromView(imageView, path, imageView);
    }
}
