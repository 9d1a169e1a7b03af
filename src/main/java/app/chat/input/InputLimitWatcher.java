/*
 * Enforces a weighted length limit on the chat input and sends a typing-style notice to the peer.
 * After each edit, it refreshes the send button and deletes characters before the cursor until the
 * weighted length fits. Then, if any text remains, it sends a custom notification to the session
 * peer at most once every two seconds. The host's timestamp field tracks when the last notice was
 * sent.
 */
package app.chat.input;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.CustomNotificationConfig;

import app.nim.userinfo.NimGlobals;

import org.json.JSONException;
import org.json.JSONObject;

public class InputLimitWatcher implements TextWatcher {

    public final ChatFragment host;

    public InputLimitWatcher(ChatFragment host) {
        this.host = host;
    }
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        ChatFragment host = this.host;
        // 更新发送按钮状态
        host.updateSendButton(host.binding.inputArea.inputBar.input);

        // Trimming works backward from the cursor, so the most recently typed characters go first,
        // not the text at the end.
        int editStart = host.binding.inputArea.inputBar.input.getSelectionEnd();

        // 先去掉监听器，否则会出现栈溢出
        host.binding.inputArea.inputBar.input.removeTextChangedListener(this);

        // 当输入字符个数超过限制的大小时，进行截断操作
        while (true) {
            // ASCII字符算1个长度，其他字符算2个长度
            String text = editable.toString();
            int length = 0;
            if (!TextUtils.isEmpty(text)) {
                for (int index = 0; index < text.length(); index++) {
                    char ch = text.charAt(index);
                    // The range excludes NUL and DEL (0x7F), so those also weigh two. For example,
                    // "hi你" weighs 1+1+2=4.
                    if (ch > '\0' && ch < '\u007f') {
                        length++;
                    } else {
                        length += 2;
                    }
                }
            }
            // The loop stops once the text is within the limit, or when nothing is left before the
            // cursor; in that second case the text can still exceed the limit. For example, with a
            // limit of 4, "ab你好" with the cursor at the end weighs 6, so "好" is deleted and the
            // weight becomes 4.
            if (length <= NimGlobals.uikitOptions.maxInputLength || editStart <= 0) {
                break;
            }
            editStart--;
            editable.delete(editStart, editStart+1);
        }

        // The cursor lands where the last deletion happened, or stays put if nothing was removed.
        host.binding.inputArea.inputBar.input.setSelection(editStart);
        // 恢复监听器
        host.binding.inputArea.inputBar.input.addTextChangedListener(this);

        if(host.binding.inputArea.inputBar.input.getText().toString().length() > 0){
            // 最多每2秒向在线的对方发送一次自定义通知
            if (System.currentTimeMillis() - host.timestamp > 2000L) {
                host.timestamp = System.currentTimeMillis();
                CustomNotification notification = new CustomNotification();
                notification.setSessionId(host.container.sessionId);
                notification.setSessionType(host.container.sessionType);
                CustomNotificationConfig config = new CustomNotificationConfig();
                config.enablePush = false;
                config.enableUnreadCount = false;
                notification.setConfig(config);
                // Only online recipients get this notice, and push and unread counting are turned
                // off above.
                notification.setSendToOnlineUserOnly(true);
                JSONObject object = new JSONObject();
                try {
                    // The payload is {"id":"1001","data":{"showTime":3}}. A JSONException is only
                    // logged, which could leave the object partly filled.
                    object.put("id", "1001");
                    JSONObject data = new JSONObject();
                    data.put("showTime", 3);
                    object.put("data", data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                notification.setContent(object.toString());
                NIMClient.getService(MsgService.class).sendCustomNotification(notification);
            }
        }
    }
}
