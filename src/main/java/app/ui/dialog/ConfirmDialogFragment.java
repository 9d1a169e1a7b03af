/*
 * Dialog fragment that inflates a simple layout, looks up three text views by id and fails fast
 * with a NullPointerException naming the first id not found. The resource and visibility fields
 * are read once in onCreateView, so they must be set before the view is created. A confirm click
 * dismisses the dialog, and a cancel click finishes the listener's activity before dismissing.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridatra.chat.R;

import app.ui.binding.ItemTitleBinding;
import app.dialog.BaseDialog;

public class ConfirmDialogFragment extends BaseDialog {

    public interface Listener {

    }

    public Listener listener;

    /**
     * A value of -1 keeps the layout's own text; any other value is applied as a string resource
     * id in onCreateView.
     */
    public int titleRes = -1;
    public int messageRes = -1;
    public int messageVisibility = View.VISIBLE;
    public int buttonVisibility = View.VISIBLE;
    public int buttonRes = -1;
    public ItemTitleBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() must be non-null here, so the fragment has to be shown as a dialog;
        // ADJUST_RESIZE lets the window shrink when the soft keyboard opens.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View view = inflater.inflate(R.layout.fragment_simple_dialog, container, false);
        // id of the view being looked up, reported if it is missing
        int missingId = 2131362862;
        TextView confirmText = view.findViewById(2131362862);
        if (confirmText != null) {
            missingId = 2131362880;
            TextView cancelText = view.findViewById(2131362880);
            if (cancelText != null) {
                missingId = 2131362991;
                TextView titleView = view.findViewById(2131362991);
                if (titleView != null) {
                    // Binding names differ from lookup order: titleText holds the first view,
                    // subtitleText the second and actionText the third.
                    binding = new ItemTitleBinding((LinearLayout) view, confirmText, cancelText, titleView);
                    binding.titleText.setOnClickListener(this::onConfirmClick);
                    binding.subtitleText.setOnClickListener(this::onCancelClick);
                    // titleRes goes to actionText, while messageRes and buttonRes go to titleText
                    // and subtitleText, the two clickable views.
                    if (titleRes != -1) {
                        binding.actionText.setText(titleRes);
                    }
                    if (messageRes != -1) {
                        binding.titleText.setText(messageRes);
                    }
                    if (buttonRes != -1) {
                        binding.subtitleText.setText(buttonRes);
                    }
                    binding.titleText.setVisibility(messageVisibility);
                    binding.subtitleText.setVisibility(buttonVisibility);
                    return binding.getRoot();
                }
            }
        }
        // Reached only when a lookup returned null; missingId then holds the failing id, which
        // getResourceName turns into a readable name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void onConfirmClick(View view) {
        if (listener != null) {
            MatchCallActivityListener matchListener = (MatchCallActivityListener) listener;
        }
        dismiss();
    }

    /**
     * The listener is cast to MatchCallActivityListener to reach the activity it holds.
     */
    public void onCancelClick(View view) {
        if (listener != null) {
            ((MatchCallActivityListener) listener).activity.finish();
        }

        dismiss();
    }
}
