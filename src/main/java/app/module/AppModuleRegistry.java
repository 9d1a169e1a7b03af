/*
 * Acts as a data-binding mapper that defers to other mappers. collectDependencies returns three of
 * them: the AndroidX base adapters mapper, NetworkModule and FeatureModules.
 */
package app.module;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;
import app.core.module.NetworkModule;
import app.strings.FeatureModules;

import java.util.ArrayList;
import java.util.List;

/**
 * 模块注册表
 */
public class AppModuleRegistry extends DataBinderMapper {

    static {
        new SparseIntArray(0);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity matches the three mappers added below. Adding a module only requires adding
        // it to this list.
        List<DataBinderMapper> modules = new ArrayList<>(3);
        modules.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        modules.add(new NetworkModule());
        modules.add(new FeatureModules());
        return modules;
    }

}
