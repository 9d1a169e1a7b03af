/*
 * Shows the profiled user's rating: the score is rounded to one decimal and drawn both on a star
 * bar that cannot be clicked and as text. The score row is visible only for scores above zero, and
 * the rating tags go to tagAdapter.
 */
package app.user.info;

import android.view.View;

import com.bridatra.chat.ui.userinfo.ItInfoActivity;
import com.lannelio.woodata.entities.response.UserScoreRe;

import app.main.module.binding.ProfileBinding;
import androidx.lifecycle.Observer;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ScoreObserver implements Observer {
    public final ItInfoActivity activity;
    public ScoreObserver(ItInfoActivity lintener) {
        activity = lintener;
    }
    @Override
    public void onChanged(Object o) {
        UserScoreRe re = (UserScoreRe)o;
        DecimalFormatSymbols symbo = new DecimalFormatSymbols(Locale.US);
        // US symbols keep the decimal separator a dot, so Float.valueOf can parse the text back;
        // 4.26 formats as 4.3, whereas a comma locale would produce 4,3 and fail to parse.
        DecimalFormat format = new DecimalFormat("0.0", symbo);
        String floatScore = format.format(re.floatScore);
        activity.vb.scoreStar.setStar(Float.valueOf(floatScore));
        activity.vb.scoreStar.setClickable(false);
        activity.vb.scoreText.setText(floatScore);
        activity.vb.scoreLayout.setVisibility(re.floatScore > 0.0d ? View.VISIBLE : View.GONE);
        activity.tagAdapter.setList(re.tags);
    }
}
