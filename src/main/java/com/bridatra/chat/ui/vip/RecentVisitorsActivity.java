package com.bridatra.chat.ui.vip;

import android.content.Context;
import android.content.Intent;

/**
 * The visitors screen opened from the profile tab, told whether the user is a VIP.
 */
public class RecentVisitorsActivity extends VisitorsActivity {

    public static void start(Context context, boolean vip) {
        Intent intent = new Intent(context, RecentVisitorsActivity.class);
        intent.putExtra("vip", vip);
        context.startActivity(intent);
    }
}
