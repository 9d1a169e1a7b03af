/*
 * Fragment base that, once its view exists, observes the view model's pageData, urlData and
 * errorData. It forwards each change to onDataChanged, onUrlData or onErrorData. The observers are
 * tied to the view lifecycle, so they stop when the view is destroyed and are registered again on
 * the next onViewCreated.
 */
package app.ui.base2;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.wooui.viewmodel.TViewModel;

public abstract class ObservingFragment<VM extends TViewModel, VB extends ViewBinding, T> extends ViewModelFragment<VM, VB> implements Observer<T> {
    public Observer<ErrorData> errorObserver;
    public Observer<UrlData> urlObserver;

    @Override
    public void onChanged(@Nullable T data) {
        onDataChanged(data);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (viewModel != null) {
            // The fragment itself is the pageData observer, which is why the class implements
            // Observer<T> and onChanged forwards to onDataChanged.
            viewModel.pageData.observe(getViewLifecycleOwner(), this);
        }

        //绑定错误监听
        errorObserver = new Observer<ErrorData>() {
            @Override
            public void onChanged(@Nullable ErrorData errorData) {
                onErrorData(errorData);
            }
        };
        urlObserver = new Observer<UrlData>() {
            @Override
            public void onChanged(@Nullable UrlData urlData) {
                // The UrlData value is not passed on; onUrlData only signals that a change
                // happened.
                onUrlData();
            }
        };
        viewModel.urlData.observe(getViewLifecycleOwner(), urlObserver);
        viewModel.errorData.observe(getViewLifecycleOwner(), errorObserver);
    }

    public abstract void onDataChanged(@Nullable T data);

    //错误监听默认响应
    public void onErrorData(ErrorData errorData) {
    }

    public void onUrlData() {
    }
}
