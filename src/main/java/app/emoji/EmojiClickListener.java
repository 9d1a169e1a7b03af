package app.emoji;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannelio.woochat.chat.views.EmojiUnicodePickerView;

import app.chat.input.ChatFragment;

import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * 表情点击事件
 */

public class EmojiClickListener implements OnItemClickListener {

    public final EmojiUnicodePickerView.PageAdapter pickerTabListener;
    public final EmojiUnicodePickerView.EmojiAdapter pickerCallback;

    public EmojiClickListener(EmojiUnicodePickerView.PageAdapter pickerTabListener, EmojiUnicodePickerView.EmojiAdapter pickerCallback) {
        this.pickerTabListener = pickerTabListener;
        this.pickerCallback = pickerCallback;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The host must be a ChatFragment, or the casts below throw ClassCastException.
        EmojiPickerHost ep = pickerTabListener.picker.listener;
        int c = pickerCallback.getData().get(position);
        // Code points above U+FFFF become a surrogate pair, for example U+1F600 gives two chars.
        char[] res = Character.toChars(c);
        String emojiChar = new String(res);
        Editable edit = ((ChatFragment) ep).binding.inputArea.inputBar.input.getText();
        EditText input = ((ChatFragment) ep).binding.inputArea.inputBar.input;
        if (emojiChar.equals("/DEL")) {
            input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            // With no selection both ends are equal and the emoji is inserted at the cursor. A
            // selection is replaced. A negative start or end is clamped to 0.
            int start = input.getSelectionStart();
            int end = input.getSelectionEnd();
            start = start >= 0 ? start : 0;
            end = end >= 0 ? end : 0;
            edit.replace(start, end, emojiChar);
        }
    }
}
