/*
 * LiveData observer that only casts each value to ErrorData and takes no further action; the
 * activity argument is not stored.
 */
package app.chat.msgbox;

import com.bridatra.chat.ui.main.MainActivity;
import com.lannelio.woodata.entities.ErrorData;

import androidx.lifecycle.Observer;

public class ErrorDataObserver implements Observer {
    public ErrorDataObserver(MainActivity activity) {
    }

    @Override
    public void onChanged(Object o) {
        ErrorData errorData = (ErrorData) o;
    }
}
