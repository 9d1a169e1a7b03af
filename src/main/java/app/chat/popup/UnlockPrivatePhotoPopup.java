/*
 * Builds a full-screen popup asking the user to unlock a private photo. It binds four required
 * views of the inflated layout into a CardBinding and throws as soon as any of them is missing.
 * The static tipText is rendered as HTML into the subtitle during construction, so it must be set
 * before the popup is built. The icon and title clicks act through listener, cast to
 * MessageFragment.UnlockDialogListener, and reach that fragment's buyPrivatePhotoNow, photoConfig
 * and tipWindow.
 */
package app.chat.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannelio.woodata.entities.response.PrivatePhotoConfigRsp;
import com.lannelio.woodata.local.KeyValueData;

import app.chat.input.MessageFragment;
import app.strings.ImResourceIds;
import app.strings.LayoutIds;
import app.ui.binding2.CardBinding;

public class UnlockPrivatePhotoPopup extends PopupWindow {

    /**
     * Read only once per instance, in the constructor, so changing it later does not update a
     * popup that is already built.
     */
    public static String tipText = "";

    public CardBinding binding;

    public UnlockPrivatePhotoPopup(Context context) {
        super(context);
        View root = LayoutInflater.from(context).inflate(LayoutIds.pop_unlock_private_photo, null, false);
        // id always holds the most recently looked-up ID, so when a lookup returns null the
        // exception below names exactly that view.
        int id;
        ImageView iv = (ImageView) root.findViewById(id = ImResourceIds.iv_close);
        if (iv != null) {
            ImageView iv_top = (ImageView) root.findViewById(id = ImResourceIds.iv_top);
            if (iv_top != null) {
                TextView tv_confirm = (TextView) root.findViewById(id = ImResourceIds.tv_confirm);
                if (tv_confirm != null) {
                    TextView tv_content = (TextView) root.findViewById(id = ImResourceIds.tv_content);
                    if (tv_content != null) {
                        // The root is cast to RelativeLayout, so the layout's root must be one or
                        // this line throws ClassCastException.
                        binding = new CardBinding((RelativeLayout) root, iv, iv_top, tv_confirm, tv_content);
                        setContentView(binding.rootView);
                        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        setFocusable(true);
                        setOutsideTouchable(true);
                        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

                        binding.subtitle.setText(Html.fromHtml(tipText));

                        // Does nothing until listener is assigned; a non-null listener that is not
                        // an UnlockDialogListener would throw ClassCastException here.
                        binding.icon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                OnUnlockListener listener = UnlockPrivatePhotoPopup.this.listener;
                                if (listener != null) {
                                    ((MessageFragment.UnlockDialogListener) listener).fragment.tipWindow.dismiss();
                                }
                            }
                        });

                        binding.title.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                OnUnlockListener listener = UnlockPrivatePhotoPopup.this.listener;
                                if (listener != null) {
                                    MessageFragment.UnlockDialogListener unlockDialogListener = (MessageFragment.UnlockDialogListener) listener;
                                    // Starts the purchase for the listener's message first, then
                                    // updates the stored prompt counter.
                                    unlockDialogListener.fragment.buyPrivatePhotoNow(unlockDialogListener.message);
                                    PrivatePhotoConfigRsp photoConfig = unlockDialogListener.fragment.photoConfig;
                                    // With a config whose alwaysPrompt is off, the buy-dialog
                                    // count is bumped by one (for example 2 becomes 3). With
                                    // alwaysPrompt on, it is reset to 0. A null config leaves the
                                    // count untouched.
                                    if (photoConfig != null && !photoConfig.alwaysPrompt) {
                                        KeyValueData keyValueData = KeyValueData.getInstance();
                                        keyValueData.setShowBuyPhotoDialogNum(keyValueData.getShowBuyPhotoDialogNum() + 1);
                                    } else {
                                        photoConfig = unlockDialogListener.fragment.photoConfig;
                                        if (photoConfig != null && photoConfig.alwaysPrompt) {
                                            KeyValueData.getInstance().setShowBuyPhotoDialogNum(0);
                                        }
                                    }
                                    // The window dismissed is the fragment's tipWindow, not
                                    // necessarily this instance.
                                    unlockDialogListener.fragment.tipWindow.dismiss();
                                }
                            }
                        });
                        return;
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null, and id then identifies that
        // view.
        String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * Must be assigned after construction for either click to have any effect.
     */
    public OnUnlockListener listener;

    /**
     * Declares no methods; both handlers rely on the cast rather than on this interface.
     */
    public interface OnUnlockListener {
    }
}
