/*
 * Inflates layouts by fixed numeric ids under Robolectric and checks that the views found by other
 * fixed ids have the expected classes, so code that works with raw numbers keeps working after the
 * resource table changes. A second test checks that pinned numbers and holder-table constants
 * resolve to the expected string, entry name, resource type or array length.
 */
package app.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannelio.wooui.views.ScrollingImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.strings.ImResourceIds;
import app.strings.LayoutIds;

/** The resource table keeps the numbers the code was written against. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {

    /**
     * The Robolectric application supplies the resources for every inflation and lookup in both
     * tests.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private View inflate(int layoutId) {
        // With a null parent and attachToRoot false, inflate returns the layout's root view
        // itself, so the first check can test the root's class.
        return LayoutInflater.from(context).inflate(layoutId, null, false);
    }

    @Test
    public void layoutsInflatedByNumberHoldTheViewsTheirCodeFindsByNumber() {
        // LoginIndexActivity: layout 2131558439 and the views it binds by raw id.
        View login = inflate(2131558439);
        assertTrue(login instanceof RelativeLayout);
        assertTrue(login.findViewById(2131362364) instanceof LinearLayout);
        assertTrue(login.findViewById(2131362705) instanceof ScrollingImageView);
        assertTrue(login.findViewById(2131363004) instanceof TextView);
        // MsgBoxFragment: layout 2131558523; the header text sits inside the header row.
        View msgBox = inflate(2131558523);
        assertTrue(msgBox.findViewById(2131362273) instanceof ImageView);
        // The id is looked up inside the header row, so the check also requires the text view to
        // be a descendant of that row.
        assertTrue(msgBox.findViewById(2131362762).findViewById(2131362761) instanceof TextView);
        // This check uses the generated R id, while the lines above use raw numbers, all within
        // the same inflated tree.
        assertTrue(msgBox.findViewById(com.bridatra.chat.R.id.framelayout1) instanceof FrameLayout);
        // A holder table names the same ids as the generated R classes.
        View item = inflate(LayoutIds.item_msg_box);
        assertTrue(item.findViewById(ImResourceIds.tv_nickname) instanceof TextView);
        // The equality check ties the holder constant to the generated R id itself, not just to a
        // view of the right type.
        assertEquals(com.bridatra.chat.R.id.tv_nickname, ImResourceIds.tv_nickname);
    }

    @Test
    public void pinnedNumbersResolveToTheirNamesAndTypes() {
        Resources res = context.getResources();
        // This is the only check that compares text, so a change to the string's wording fails
        // here.
        assertEquals("Login failed", res.getString(2131886382));
        assertEquals("login_failed", res.getResourceEntryName(StringResources.login_failed));
        assertEquals("mipmap", res.getResourceTypeName(DrawableRes.ic_default_circle_portriat));
        assertEquals("raw", res.getResourceTypeName(AnimRes.jump));
        assertEquals("animator", res.getResourceTypeName(app.strings.AnimatorRes.animator_chat_gift));
        // The week array must hold exactly seven entries.
        assertEquals(7, res.getStringArray(app.strings.ArrayRes.week).length);
        assertEquals("color", res.getResourceTypeName(2131100420));
        assertEquals("drawable", res.getResourceTypeName(2131230864));
    }
}
