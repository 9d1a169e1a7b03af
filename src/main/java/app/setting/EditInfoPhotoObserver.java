/*
 * Turns the observed list of the user's images into the grid of the activity's image adapter,
 * while the full list is kept on the activity.
 */
package app.setting;

import com.bridatra.chat.ui.setting.EditInfoActivity;
import com.lannelio.woodata.entities.response.MyImageRe;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

public class EditInfoPhotoObserver implements Observer {
    public final EditInfoActivity activity;
    public EditInfoPhotoObserver(EditInfoActivity editInfoActivity) {
        activity = editInfoActivity;
    }
    @Override
    public void onChanged(Object o) {
        List<MyImageRe> list = (List<MyImageRe>)o;
        // The activity stores the list unchanged; only the adapter's copy is trimmed or padded.
        activity.imageList = list;
        List<MyImageRe> mList = new ArrayList<>();
        // One placeholder object, marked by imageId "0", is reused for every padding slot.
        MyImageRe rm = new MyImageRe();
        rm.imageId = "0";
        int size = list.size();
        // at most five images, padded with placeholders, plus one trailing placeholder
        if (size > 5) {
            mList = new ArrayList<>(list.subList(0, 5));
        } else {
            mList.addAll(list);
            // For 2 images the loop adds 3 placeholders and the final add makes 6 entries; for 8
            // images the first 5 are kept plus one placeholder, also 6, so the adapter always gets
            // six.
            for (int x = 5 - list.size(); x > 0; x--) {
                mList.add(rm);
            }
        }
        mList.add(rm);
        activity.imageAdapter.setList(mList);
    }
}
