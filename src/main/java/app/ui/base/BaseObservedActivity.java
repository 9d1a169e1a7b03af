/*
 * Extends the view-model activity so that, once the parent onCreate has set up vm, this activity
 * observes the view model's pageData, urlData and errorData for its own lifecycle. Page data goes
 * through onChanged to the abstract render. URL and error events go to handleUrl and showError,
 * which do nothing unless overridden.
 */
package app.ui.base;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.wooui.viewmodel.TViewModel;

public abstract class BaseObservedActivity<VM extends TViewModel, VB extends ViewBinding, T> extends ViewModelActivity<VM, VB> implements Observer<T> {

    public Observer<ErrorData> errorObserver;
    public Observer<UrlData> urlObserver;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // vm is null when isInitVM returns false; in that case no observers are registered.
        if (vm != null) {
            ((TViewModel) vm).pageData.observe(this, this);
        }

        errorObserver = new Observer<ErrorData>() {
            @Override
            public void onChanged(ErrorData errorData) {
                showError(errorData);
            }
        };
        urlObserver = new Observer<UrlData>() {
            @Override
            public void onChanged(UrlData urlData) {
                handleUrl(urlData);
            }
        };


        if (vm != null) {
            ((TViewModel) vm).urlData.observe(this, urlObserver);
            ((TViewModel) vm).errorData.observe(this, errorObserver);
        }
    }

    @Override
    public void onChanged(T t) {
        render(t);
    }

    /**
     * Called with each pageData value.
     */
    public abstract void render(T data);

    public void showError(ErrorData error) {

    }

    public void handleUrl(UrlData urlData) {

    }
}
