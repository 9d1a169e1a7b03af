package com.bridatra.chat.vip;

import android.app.Activity;
import android.content.Intent;

import com.bridatra.chat.SignedIn;
import com.bridatra.chat.ui.follow.FollowActivity;
import com.bridatra.chat.ui.rank.RankActivity;
import com.bridatra.chat.ui.report.ReportActivity;
import com.bridatra.chat.ui.setting.*;
import com.bridatra.chat.ui.vip.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.StartDriver;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    interface Opener { void open(Activity a) throws Exception; }

    @Test
    public void explore() throws Exception {
        StartDriver app = SignedIn.demo();
        Opener[] all = {
            a -> a.startActivity(new Intent("com.bridatra.chat.diamondrecharge")),
            a -> RecentVisitorsActivity.start(a, true),
            a -> RankActivity.start(a),
            a -> FollowActivity.start(a, 1),
            a -> ReportActivity.start(a, "f1", 3),
            a -> a.startActivity(new Intent("com.bridatra.chat.rate").putExtra("imId", "f1")),
            a -> EditInfoActivity.start(a),
            a -> UserInformationActivity.start(a),
            a -> MyLevelActivity.start(a),
            a -> SettingActivity.start(a),
            a -> a.startActivity(new Intent(a, ChangePwdActivity.class)),
            a -> a.startActivity(new Intent(a, SetPasswordActivity.class)),
            a -> ThirdPartyLinkActivity.start(a),
            a -> SystemMsgActivity.start(a),
        };
        for (Opener o : all) {
            try {
                o.open(app.top());
                app.waitFor(1500);
                app.step("dump");
                app.step("back");
                app.waitFor(300);
            } catch (Throwable t) {
                System.out.println("FAILED " + t);
                t.printStackTrace(System.out);
            }
        }
    }
}
