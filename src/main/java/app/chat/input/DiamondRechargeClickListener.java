/*
 * Click handler that starts the diamond recharge screen with an implicit intent, identified only
 * by its action string and launched through the gift panel's lifecycle owner.
 */
package app.chat.input;

import android.content.Intent;
import android.view.View;

import com.lannelio.woochat.chat.fragment.GiftPanel;

/**
 * File: DiamondRechargeClickListener.java
 * <p>
 * Description: 打开钻石充值页面
 */
public class DiamondRechargeClickListener implements View.OnClickListener {

    public final GiftPanel panel;

    public DiamondRechargeClickListener(GiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent("com.bridatra.chat.diamondrecharge");
        panel.lifecycleOwner.startActivity(intent);
    }
}
