/*
 * Shows three entries of a list on the user info screen, or hides that section when fewer than
 * three arrive.
 */
package app.user.info;

import android.view.View;

import androidx.lifecycle.Observer;

import com.bridatra.chat.ui.userinfo.ItInfoActivity;
import com.lannelio.woodata.entities.response.MacyRe;

import java.util.ArrayList;
import java.util.List;

public class MacyListObserver implements Observer<List<MacyRe>> {

    public final ItInfoActivity activity;

    public MacyListObserver(ItInfoActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onChanged(List<MacyRe> data) {
        // A null list or one with fewer than three entries hides the section; entries past the
        // third are never shown.
        if (data == null || data.size() < 3) {
            activity.vb.macyLayout.setVisibility(View.GONE);
        } else {
            // Reorders to indexes 1, 0, 2, so the first entry lands in the middle; for example [A,
            // B, C] becomes [B, A, C].
            List<MacyRe> tempData = new ArrayList<>();
            tempData.add(data.get(1));
            tempData.add(data.get(0));
            tempData.add(data.get(2));
            activity.macyAdapter.setList(tempData);
            activity.vb.macyLayout.setVisibility(View.VISIBLE);
        }
    }

}
