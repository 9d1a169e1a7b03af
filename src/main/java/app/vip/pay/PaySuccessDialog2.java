/*
 * CountdownPopup that inflates dialog_pay, binds four TextViews into an InfoRowBinding and
 * dismisses itself when valueText is clicked. Countdown text is written to footerText, and
 * onPaySuccess posts a PaySuccessEvent on EventBus. The binding is complete before any override
 * can use it, because the constructor either assigns it or throws.
 */
package app.vip.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.binding.InfoRowBinding;
import com.bridatra.chat.R;
import com.lannelio.woodata.event.PaySuccessEvent;
import org.greenrobot.eventbus.EventBus;

public class PaySuccessDialog2 extends CountdownPopup {

    public final InfoRowBinding binding;

    public PaySuccessDialog2(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay, null, false);

        // Bind the views by hand; a missing one ends in the exception below
        int id = 2131362872;
        // id is updated before each lookup, so when a view is missing, id names the first one
        // missing. The views are checked in order: first, second, value, footer.
        TextView firstText = (TextView) view.findViewById(2131362872);
        if (firstText != null) {
            id = 2131362887;
            TextView secondText = (TextView) view.findViewById(2131362887);
            if (secondText != null) {
                id = 2131362935;
                TextView valueText = (TextView) view.findViewById(2131362935);
                if (valueText != null) {
                    id = 2131362988;
                    TextView footerText = (TextView) view.findViewById(2131362988);
                    if (footerText != null) {
                        // The inflated root must be a RelativeLayout, or this cast throws.
                        binding = new InfoRowBinding((RelativeLayout) view, firstText, secondText, valueText, footerText);

                        setContentView(binding.rootLayout);

                        binding.valueText.setOnClickListener(view1 -> {
                            PaySuccessDialog2.this.dismiss();
                        });
                        return;
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message ends with that view's full
        // resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onPaySuccess() {
        EventBus.getDefault().post(new PaySuccessEvent());
    }

    @Override
    public void setCountdownText(String content) {
            binding.footerText.setText(content);
    }
}
