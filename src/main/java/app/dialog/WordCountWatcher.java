/*
 * Text watcher for the greeting popup's input that ignores the before and during callbacks and
 * acts only after each edit.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the greeting popup's character count in step with its text.
 */
public class WordCountWatcher implements TextWatcher {
    public final SayHiPopup popup;

    public WordCountWatcher(SayHiPopup popup) {
        this.popup = popup;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Called after every change, typed or set in code, so the popup recounts from the final
        // text.
        popup.updateWordCount();
    }
}
