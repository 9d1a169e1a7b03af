package app.module;

import android.util.SparseIntArray;

import h.m.d;
import app.core.module.NetworkModule;
import app.strings.FeatureModules;

import java.util.ArrayList;
import java.util.List;

/**
 * 模块注册表
 */
public class AppModuleRegistry extends d {

    static {
        new SparseIntArray(0);
    }

    /**
     * Returns a new list on every call, holding three modules in the order added.
     */
    @Override
    public List<d> a() {
        List<d> modules = new ArrayList<>(3);
        modules.add(new h.m.k.b.a());
        modules.add(new NetworkModule());
        modules.add(new FeatureModules());
        return modules;
    }

}
