/*
 * Switches the chat panel to typing mode with the keyboard when the text field is pressed.
 */
package app.chat.input;

import android.view.MotionEvent;
import android.view.View;

public class InputTouchListener implements View.OnTouchListener {
    public final ChatFragment panel;

    public InputTouchListener(ChatFragment panel) {
        this.panel = panel;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ChatFragment.showTextInput(panel, true);
        }
        // Returning false lets the EditText still handle the touch itself, for example to place
        // the cursor.
        return false;
    }
}
