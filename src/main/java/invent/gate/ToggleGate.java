/*
 * Holds one shared on/off flag through a holder-class singleton. isEnabled reports the flag and,
 * while it is set, also shows a toast each time it is called, so every check while enabled shows
 * the message again.
 */
package invent.gate;

import app.strings.StringIds;
import shared.app.base.util.ToastUtil;

public class ToggleGate {
    public boolean enabled = false;

    private ToggleGate() {

    }

    public static class ToggleGateHolder {
        public static ToggleGate instance = new ToggleGate();
    }

    /**
     * 判断是否开启拦截，开启时弹出提示
     *
     * @return 是否开启拦截
     */
    public boolean isEnabled() {
        if (enabled) {
            ToastUtil.show(StringIds.answer_ing,0);
            return true;
        } else {
            return false;
        }
    }
}
