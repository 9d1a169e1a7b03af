/*
 * A linear layout manager that always reports it cannot scroll vertically, so a RecyclerView using
 * it does not scroll its own content.
 */
package app.setting;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bridatra.chat.ui.setting.MyLevelActivity;

public class MyLevelLayoutManager extends LinearLayoutManager {

    public MyLevelLayoutManager(MyLevelActivity activity, Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
