/*
 * CountdownPopup that inflates dialog_tip, binds a title and a subtitle TextView into a
 * TitleBarBinding2 and dismisses itself when the title is clicked. Countdown text goes to the
 * subtitle, and onPaySuccess does nothing here.
 */
package app.vip.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.binding.TitleBarBinding2;
import com.bridatra.chat.R;

public class TipDialog extends CountdownPopup {
    public final TitleBarBinding2 binding;
    public TipDialog(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null, false);

        // Bind the views by hand; a missing one ends in the exception below
        int id = 2131362935;
        // id follows the lookup in progress, so the exception below names the title view if the
        // title is missing and the subtitle view if only the subtitle is missing.
        TextView titleText = (TextView) view.findViewById(2131362935);
        if (titleText != null) {
            id = 2131362988;
            TextView subtitleText = (TextView) view.findViewById(2131362988);
            if (subtitleText != null) {
                // The inflated root must be a RelativeLayout, or this cast throws.
                binding = new TitleBarBinding2((RelativeLayout) view, titleText, subtitleText);

                setContentView(binding.rootLayout);

                binding.titleText.setOnClickListener(view1 -> {
                    TipDialog.this.dismiss();
                });
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onPaySuccess() {

    }

    @Override
    public void setCountdownText(String content) {
        // Writes the text as given, with no formatting added.
        binding.subtitleText.setText(content);

    }
}
