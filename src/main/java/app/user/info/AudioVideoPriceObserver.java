/*
 * Fills the profile's voice and video price labels from the observed AudioVideoRe list, matching
 * each entry's type against voiceChat and videoChat without regard to case; entries of any other
 * type are skipped.
 */
package app.user.info;

import android.widget.TextView;

import com.bridatra.chat.ui.userinfo.ItInfoActivity;
import com.lannelio.woodata.entities.response.AudioVideoRe;

import app.main.module.binding.ProfileBinding;
import androidx.lifecycle.Observer;

import java.util.List;

public class AudioVideoPriceObserver implements Observer {
    public final ItInfoActivity activity;
    public AudioVideoPriceObserver(ItInfoActivity interf) {
        activity = interf;
    }
    @Override
    public void onChanged(Object o) {
        List<AudioVideoRe> list = (List<AudioVideoRe>)o;
        for (AudioVideoRe re : list) {
            if ("voiceChat".equalsIgnoreCase(re.type)) {
                TextView voiceTv = activity.vb.voicePriceText;
                // The cost becomes text by concatenation; a later entry of the same type
                // overwrites the label.
                voiceTv.setText(re.cost + "");
            } else if ("videoChat".equalsIgnoreCase(re.type)) {
                TextView videoTv = activity.vb.videoPriceText;
                videoTv.setText(re.cost + "");
            }
        }
    }
}
