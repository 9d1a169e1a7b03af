package app.emoji;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannelio.woochat.chat.views.EmojiUnicodePickerView;

import app.chat.ChatFragmentHolder;

import j.e.a.d.a.d.c;

/**
 * 表情点击事件
 */

public class EmojiClickListener implements c {

    public final EmojiUnicodePickerView.PageAdapter pickerTabListener;
    public final EmojiUnicodePickerView.EmojiAdapter pickerCallback;

    public EmojiClickListener(EmojiUnicodePickerView.PageAdapter pickerTabListener, EmojiUnicodePickerView.EmojiAdapter pickerCallback) {
        this.pickerTabListener = pickerTabListener;
        this.pickerCallback = pickerCallback;
    }

    @Override
    public void d(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The host must be a ChatFragmentHolder, or the casts below throw ClassCastException.
        EmojiPickerHost ep = pickerTabListener.picker.listener;
        int c = pickerCallback.codePoints.get(position);
        // Code points above U+FFFF become a surrogate pair, for example U+1F600 gives two chars.
        char[] res = Character.toChars(c);
        String emojiChar = new String(res);
        Editable edit = ((ChatFragmentHolder) ep).binding.inputPanel.inputBar.editText.getText();
        EditText input = ((ChatFragmentHolder) ep).binding.inputPanel.inputBar.editText;
        if (emojiChar.equals("/DEL")) {
            input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            // With no selection both ends are equal and the emoji is inserted at the cursor. A
            // selection is replaced. A negative start is clamped to 0.
            int start = input.getSelectionStart();
            int end = input.getSelectionEnd();
            start = start >= 0 ? start : 0;
            end = start >= 0 ? end : 0;
            edit.replace(start, end, emojiChar);
        }
    }
}
