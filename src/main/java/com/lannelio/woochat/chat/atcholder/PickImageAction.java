/*
 * Base for input menu entries that pick an image from the gallery. onClick opens
 * PictureSelectHelper's gallery, and the subclass receives the first picked image as a File
 * through onPicked.
 */
package com.lannelio.woochat.chat.atcholder;

import com.luck.picture.lib.entity.LocalMedia;

import app.media.PictureSelectHelper;
import shared.app.base.util.AppLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class PickImageAction extends BaseAction {
    public boolean multiSelect = false;


    public PickImageAction(int iconId, int titleId, boolean multiSelect) {
        super(iconId, titleId);
        this.multiSelect = multiSelect;
    }

    public abstract void onPicked(File file);

    @Override
    public void onClick() {
        int requestCode = makeRequestCode(4);
        showSelector(getTitleId(), requestCode, multiSelect);
    }


    // Opens the gallery and hands the first picked image to onPicked
    private void showSelector(int title, final int requestCode, final boolean multiSelect) {
        PictureSelectHelper.getInstance().openGallery2(getActivity(), new PictureSelectHelper.ResultListener() {
            @Override
            public void onResult(List<LocalMedia> items) {
                // LocalMedia items are turned into Files through the activity's content resolver.
                // The cast requires toFiles to return an ArrayList.
                ArrayList<File> files = (ArrayList<File>) PictureSelectHelper.toFiles(items, getActivity().getContentResolver());
                // An empty result or a null first entry ends here without calling onPicked. When
                // several images are picked, only the first file is delivered.
                if (files.size() > 0 && files.get(0) != null) {
                    AppLogger.log("PickImageAction", "---" + files.get(0).getPath());
                    onPicked(files.get(0));
                }
            }
        });

    }
}
