/*
 * Payment-success popup built on CountdownPopup. It inflates its layout, binds three required
 * child views into a CardItemBinding and shows the countdown in the count text. It posts a
 * PaySuccessEvent on EventBus when dismissed. Tapping the price text closes it early, and that
 * still posts the event through the dismiss listener.
 */
package app.vip.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridatra.chat.R;
import com.lannelio.woodata.event.PaySuccessEvent;

import app.ui.binding.CardItemBinding;
import org.greenrobot.eventbus.EventBus;

public class PaySuccessDialog extends CountdownPopup{

    public final CardItemBinding binding;

    public PaySuccessDialog(Context context) {
        super(context);
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_pay_success, null, false);

        // 逐个查找必需的子 View，缺失时抛出带资源名的异常
        int missingId = 2131362900;
        TextView titleText = itemView.findViewById(2131362900);
        if (titleText != null) {
            missingId = 2131362985;
            TextView priceText = itemView.findViewById(2131362985);
            if (priceText != null) {
                missingId = 2131362988;
                TextView countText = itemView.findViewById(2131362988);
                if (countText != null) {
                    // The cast requires the inflated layout's root to be a RelativeLayout.
                    binding = new CardItemBinding((RelativeLayout) itemView, titleText, priceText, countText);
                    setContentView(binding.rootLayout);

                    binding.priceText.setOnClickListener(v -> dismiss());
                    return;
                }
            }
        }
        // Reached only when a lookup returned null. The constructor then throws instead of
        // finishing with binding unassigned, and setCountdownText depends on binding.
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void setCountdownText(String innerText) {
        binding.countText.setText(innerText);
    }

    @Override
    public void onPaySuccess() {
        EventBus.getDefault().post(new PaySuccessEvent());
    }

}
