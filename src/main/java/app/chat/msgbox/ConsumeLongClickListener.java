/*
 * Long-click handler that swallows every long press by returning true, so the view takes no
 * further action on it.
 */
package app.chat.msgbox;

import android.view.View;

import com.bridatra.chat.ui.main.MainActivity;

public class ConsumeLongClickListener implements View.OnLongClickListener {

    public ConsumeLongClickListener(MainActivity activity) {

    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
