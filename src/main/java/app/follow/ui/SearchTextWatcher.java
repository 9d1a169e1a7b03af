/*
 * Each text change passes the whole current text to the fragment's filter, which matches nicknames
 * off the main thread and then replaces the adapter's rows; the other two callbacks do nothing.
 */
package app.follow.ui;

import android.text.Editable;
import android.text.TextWatcher;

public class SearchTextWatcher implements TextWatcher {
    public final FollowFragment fragment;

    public SearchTextWatcher(FollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.getFilter().filter(s);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
