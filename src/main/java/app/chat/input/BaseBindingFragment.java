/*
 * Base fragment for view-bound screens. It tracks whether the fragment has been destroyed and
 * calls the overridable init hook once its view exists. It also offers a helper that drops work
 * when the fragment is no longer attached.
 */
package app.chat.input;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import app.ui.base2.BaseFragment;
import androidx.viewbinding.ViewBinding;

/**
 * Base class to handle view binding.
 */
public abstract class BaseBindingFragment<vb extends ViewBinding> extends BaseFragment {
    /**
     * The no-argument Handler binds to the looper of whichever thread first loads this class, and
     * all instances share it.
     */
    public static final Handler mainHandler = new Handler();
    public vb binding;
    /**
     * This is false from onActivityCreated until onDestroy sets it true.
     */
    public boolean destroyed;
    public int pendingCount;

    /**
     * Runs the task only while the fragment is attached.
     */
    public void runIfAdded(Runnable runnable) {
        // A detached fragment silently skips the task, so callers get no signal that it did not
        // run.
        if (!isAdded()) {
            return;
        }
        runnable.run();
    }

    public void init() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.destroyed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.destroyed = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs after every view creation, so a fragment whose view is rebuilt calls it again.
        this.init();
    }
}
