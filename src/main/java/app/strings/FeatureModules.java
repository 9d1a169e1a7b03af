package app.strings;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

import h.m.d;

/**
 * Builds a fresh two-element list on every call, so callers may change it without affecting later
 * calls. The order of the entries is kept.
 */
public class FeatureModules extends d {
    static {
        // Empty lookup table
        new SparseIntArray(0);
    }

    // Returns the instances of the other modules this one depends on.
    @Override
    public List<d> a() {
        List<d> list = new ArrayList<>(2);
        list.add(new h.m.k.b.a());
        list.add(new j.e.a.a());
        return list;
    }
}
