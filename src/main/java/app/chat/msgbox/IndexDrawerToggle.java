/*
 * Drawer toggle that keeps the host screen's fullscreen mode in step with the drawer. Opening the
 * drawer turns fullscreen on and closing it turns fullscreen off, each after the parent toggle has
 * handled the event. Both changes apply only while the fragment is attached to a MainActivity.
 */
package app.chat.msgbox;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bridatra.chat.ui.main.MainActivity;

public class IndexDrawerToggle extends ActionBarDrawerToggle {
    public final IndexFragment indexFragment;

    public IndexDrawerToggle(IndexFragment indexFragment, Activity activity, DrawerLayout drawerLayout,  Toolbar toolbarParam, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity,  drawerLayout,  null, openDrawerContentDescRes,  closeDrawerContentDescRes);
        this.indexFragment = indexFragment;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        // getActivity() can be null after detach; instanceof is false for null, so the fullscreen
        // call is then skipped.
        Activity activity = indexFragment.getActivity();
        if (activity instanceof MainActivity)
            ((MainActivity) activity).setFullscreen(true);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        Activity activity = indexFragment.getActivity();
        if (activity instanceof MainActivity)
            ((MainActivity) activity).setFullscreen(false);
    }
}
