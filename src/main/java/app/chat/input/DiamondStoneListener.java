/*
 * Receives the diamond balance response, stores it on the chat panel with negative values clamped
 * to 0, and shows it in the banner.
 */
package app.chat.input;

import com.lannelio.woodata.entities.response.DiamondRe;
import com.lannelio.woodata.http.callback.HttpResponeListener;

public class DiamondStoneListener implements HttpResponeListener {
    public final ChatFragment panel;

    public DiamondStoneListener(ChatFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onSuccess(String tag, Object data) {
        DiamondRe response = (DiamondRe) data;
        panel.diamonds = response.stone;
        // A stone value of -3 is stored and shown as 0.
        if (panel.diamonds < 0) {
            panel.diamonds = 0;
        }
        panel.binding.inputArea.bannerPanel.diamonds.setText(String.valueOf(panel.diamonds));
    }

    @Override
    public void onStart(String tag) {
    }

    @Override
    public void onFailure(String tag, int code, Throwable er) {

    }

    @Override
    public void onFinished() {

    }
}
