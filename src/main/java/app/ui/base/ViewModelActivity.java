/*
 * Adds view-model and binding fields to BaseActivity. After the base setup, vm comes from setVM()
 * or, if that returns null, from a ViewModelProvider scoped to this activity.
 */
package app.ui.base;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.base.CoreApplication;

public class ViewModelActivity<VM extends CoreApplication, VB extends ViewBinding> extends BaseActivity {
    public VB vb;
    public VM vm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (isInitVM()) {
            initViewModel();
        }
    }

    private void initViewModel() {
        vm = setVM();
        if (vm == null) {
            // Reads the first type argument of the direct superclass; for example, class X extends
            // ViewModelActivity<MyVm, MyBinding> yields MyVm. A raw or further-derived declaration
            // falls back to CoreApplication.
            Type type = getClass().getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Class cls = (Class) ((ParameterizedType) type).getActualTypeArguments()[0];
                vm = (VM) new ViewModelProvider(this).get(cls);
            } else {
                vm = (VM) new ViewModelProvider(this).get(CoreApplication.class);
            }
        }
    }

    public boolean isInitVM() {
        return true;
    }

    public VM setVM() {
        return null;
    }
}
