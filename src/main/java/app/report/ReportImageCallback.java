/*
 * Takes media picked for a report, turns it into files, keeps the first file on the report screen
 * and previews it in that screen's icon view.
 */
package app.report;

import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;
import com.bridatra.chat.ui.report.ReportActivity;

import app.media.PictureSelectHelper;
import app.ui.binding.ListPanelBinding;

import java.io.File;
import java.util.List;

public class ReportImageCallback implements PictureSelectHelper.ResultListener {
    public final ReportActivity activity;

    public ReportImageCallback(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<LocalMedia> selectList) {
        List<File> files = PictureSelectHelper.toFiles(selectList,activity.getContentResolver());
        // Only the first file is used and any others are dropped. get(0) throws if the conversion
        // returns an empty list.
        activity.imageFile = files.get(0);
        // The preview reads the path of the file stored on the previous line, so these two steps
        // must stay in this order.
        activity.vb.iconView.setImageURI(Uri.parse(activity.imageFile.getPath()));
    }
}
