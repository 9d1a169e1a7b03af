/*
 * Creates the fragment's view model once the view is made, picking its class from the subclass's
 * generic type, and then calls the initData hook.
 */
package app.ui.base2;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.base.CoreApplication;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class ViewModelFragment<VM extends CoreApplication, VB extends ViewBinding> extends BaseFragment {

    //region viewModel
    public VM viewModel;

    //endregion
    //region binding view
    public VB binding;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = null;
        Type genericSuperclass = getClass().getGenericSuperclass();
        if (genericSuperclass instanceof ParameterizedType) {
            // Index 0 is the VM argument of the concrete class's direct superclass. For example,
            // class A extends ListFragment<MyVm, ABinding, Item> gives MyVm.
            // ViewModelProvider(this) scopes the view model to this fragment.
            Class<VM> viewModelClass = (Class<VM>) ((ParameterizedType) genericSuperclass).getActualTypeArguments()[0];
            viewModel = new ViewModelProvider(this).get(viewModelClass);
        } else {
            // Used when the direct superclass carries no type arguments, for example a raw
            // subclass.
            viewModel = (VM) new ViewModelProvider(this).get(CoreApplication.class);
        }

        // Runs after viewModel is set, so overrides may use it.
        initData();
    }

    public void initData() {
    }
}
