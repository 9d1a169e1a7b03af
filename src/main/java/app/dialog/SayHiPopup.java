/*
 * Prepares two full-screen popups for a batch greeting flow: one with an editable greeting and one
 * with an offer text. show opens only the popup chosen by the sayHi flag. The constructor inflates
 * both layouts, checks every required view and wraps the views in bindings, then configures the
 * popups and attaches handlers. setSayHi should run before show, since it stores the flag and
 * fills in the chosen popup's texts; with the default false, show opens the second popup.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.res.ArrayRes;
import app.res.ResId;
import app.res.ResLayout;
import app.res.StringResources;
import app.ui.binding3.DetailBinding;
import app.ui.binding3.InputFormBinding;
import util.text.TextAppender;

/**
 * 心动-批量打招呼
 */
public class SayHiPopup {
    public final Activity activity;
    /**
     * Views of the greeting popup. Its actionView shows the character count and starts hidden.
     */
    public InputFormBinding sayHiBinding;
    public PopupWindow superExposurePopup;
    public DetailBinding superExposureBinding;
    /**
     * Selects which popup show opens and is passed back in onConfirm; it is false until setSayHi
     * is called.
     */
    public boolean sayHi;
    public PopupWindow sayHiPopup;
    /**
     * Optional; the confirm callback is skipped when it is null.
     */
    public SayHiListener listener;

    public SayHiPopup(Activity activity) {
        this.activity = activity;
        View sayHiView = LayoutInflater.from(activity).inflate(ResLayout.pop_batch_say_hi, null, false);
        // sayHiId follows the lookup chain, so when a view is missing the exception names that id.
        // Each nested lookup runs only if the previous view was found.
        int sayHiId = ResId.et_content;
        EditText inputEdit = sayHiView.findViewById(sayHiId);
        if (inputEdit != null) {
            sayHiId = ResId.iv_close;
            ImageView closeView = sayHiView.findViewById(sayHiId);
            if (closeView != null) {
                sayHiId = ResId.iv_heart;
                ImageView heartView = sayHiView.findViewById(sayHiId);
                if (heartView != null) {
                    sayHiId = ResId.ll_commit;
                    LinearLayout commitLayout = sayHiView.findViewById(sayHiId);
                    if (commitLayout != null) {
                        sayHiId = ResId.rl_content;
                        RelativeLayout contentLayout = sayHiView.findViewById(sayHiId);
                        if (contentLayout != null) {
                            sayHiId = ResId.tv_commit;
                            TextView commitView = sayHiView.findViewById(sayHiId);
                            if (commitView != null) {
                                sayHiId = ResId.tv_title;
                                TextView titleTextView = sayHiView.findViewById(sayHiId);
                                if (titleTextView != null) {
                                    sayHiId = ResId.tv_word_num;
                                    TextView wordNumView = sayHiView.findViewById(sayHiId);
                                    if (wordNumView != null) {
                                        sayHiBinding = new InputFormBinding((LinearLayout) sayHiView, inputEdit, closeView,
                                                heartView, commitLayout, contentLayout, commitView, titleTextView, wordNumView);
                                        // The second layout is inflated only after every greeting
                                        // view exists, and exposureId tracks its lookups the way
                                        // sayHiId does for the first.
                                        View superExposureView = LayoutInflater.from(this.activity)
                                                .inflate(ResLayout.pop_batch_super_exposure, null, false);
                                        int exposureId = ResId.iv_close;
                                        // In this layout iv_close is read as a TextView, whereas
                                        // in the greeting layout the view with that id is an
                                        // ImageView.
                                        TextView exposureCloseView = superExposureView.findViewById(exposureId);
                                        if (exposureCloseView != null) {
                                            exposureId = ResId.ll_commit;
                                            LinearLayout exposureCommitLayout = superExposureView.findViewById(exposureId);
                                            if (exposureCommitLayout != null) {
                                                exposureId = ResId.tv_commit;
                                                TextView exposureCommitView = superExposureView.findViewById(exposureId);
                                                if (exposureCommitView != null) {
                                                    exposureId = ResId.tv_content;
                                                    TextView exposureContentView = superExposureView.findViewById(exposureId);
                                                    if (exposureContentView != null) {
                                                        exposureId = ResId.tv_title;
                                                        AppCompatTextView exposureTitleView = superExposureView.findViewById(exposureId);
                                                        if (exposureTitleView != null) {
                                                            superExposureBinding = new DetailBinding((LinearLayout) superExposureView,
                                                                    exposureCloseView, exposureCommitLayout, exposureCommitView,
                                                                    exposureContentView, exposureTitleView);

                                                            sayHiPopup = new PopupWindow(sayHiBinding.rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                                            TextAppender.setPopupBackground(0, sayHiPopup);
                                                            sayHiPopup.setFocusable(true);
                                                            // Not outside-touchable: the popup fills the screen,
                                                            // and closing it is left to its own views.
                                                            sayHiPopup.setOutsideTouchable(false);
                                                            // The count view is hidden at setup; updateWordCount
                                                            // still writes its text.
                                                            sayHiBinding.actionView.setVisibility(View.GONE);
                                                            // The focus, text and click handlers are separate
                                                            // classes, each constructed with this instance.
                                                            sayHiBinding.inputEdit.setOnFocusChangeListener(new FocusListener(this));
                                                            sayHiBinding.inputEdit.addTextChangedListener(new WordCountWatcher(this));
                                                            sayHiBinding.containerLayout.setOnClickListener(new ConfirmClickListener(this));
                                                            sayHiBinding.imageView.setOnClickListener(new CloseClickListener(this));

                                                            superExposurePopup = new PopupWindow(superExposureBinding.rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                                            TextAppender.setPopupBackground(0, superExposurePopup);
                                                            superExposurePopup.setFocusable(true);
                                                            superExposurePopup.setOutsideTouchable(false);
                                                            superExposureBinding.labelView.setOnClickListener(new CancelClickListener(this));
                                                            // This sends the current input text and the sayHi
                                                            // flag to the listener. Neither
                                                            // popup is dismissed here.
                                                            superExposureBinding.container.setOnClickListener(v -> {
                                                                if (listener != null) {
                                                                    listener.onConfirm(sayHiBinding.inputEdit.getText().toString(), sayHi);
                                                                }
                                                            });
                                                            // The success path ends here; the code below runs
                                                            // only when a lookup failed.
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // exposureId now holds the id whose lookup returned null.
                                        String resourceName = superExposureView.getResources().getResourceName(exposureId);
                                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = sayHiView.getResources().getResourceName(sayHiId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Static helper that takes the popup explicitly. It uses the input field's window token, which
     * ties the call to this popup's window.
     */
    public static void hideKeyboard(SayHiPopup popup) {
        InputMethodManager imm = (InputMethodManager) popup.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(popup.sayHiBinding.inputEdit.getWindowToken(), 0);
    }

    public void setSayHi(boolean sayHi) {
        this.sayHi = sayHi;
        // Only the chosen popup's texts are set; the other keeps its layout defaults.
        if (sayHi) {
            sayHiBinding.subtitleView.setText(StringResources.str_sayhi_10_title);
            // Math.random() * 5 lies in [0, 5) and the cast truncates it to 0 through 4, so one of
            // the array's first five entries is picked. For example, 0.73 gives 3.65, which is
            // index 3. The array needs at least five entries.
            sayHiBinding.inputEdit.setText(activity.getResources().getStringArray(ArrayRes.str_sayhi_10_contents)[(int) (Math.random() * 5 + 0)]);
            sayHiBinding.titleView.setText(StringResources.str_say_hello);
            // Refreshes the count so it matches the greeting just placed in the input.
            updateWordCount();
        } else {
            superExposureBinding.highlightView.setText(StringResources.str_no_sayhi_10_title);
            superExposureBinding.captionView.setText(StringResources.str_no_sayhi_10_content);
            superExposureBinding.valueView.setText(StringResources.str_get);
        }
    }

    public void show() {
        // Requires the activity window to be attached; otherwise it returns without showing
        // anything.
        if (activity.getWindow().getDecorView().getRootView().getWindowToken() == null) {
            return;
        }
        // Shows only the popup that matches the flag, and skips it if it is already showing or the
        // activity is destroyed.
        if (sayHi) {
            if (sayHiPopup != null && !sayHiPopup.isShowing() && !activity.isDestroyed()) {
                sayHiPopup.update();
                sayHiPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        } else {
            if (superExposurePopup != null && !superExposurePopup.isShowing() && !activity.isDestroyed()) {
                superExposurePopup.update();
                superExposurePopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        }
    }

    public final void updateWordCount() {
        // The count is the input's length in chars over a fixed 50; a 12-character greeting shows
        // 12/50. This method only displays the limit and does not enforce it.
        sayHiBinding.actionView.setText(sayHiBinding.inputEdit.getText().toString().length() + "/50");
    }

    public interface SayHiListener {
        /**
         * Receives the input text as it is at the moment of confirming, together with the flag set
         * by setSayHi.
         */
        void onConfirm(String text, boolean sayHi);

    }
}
