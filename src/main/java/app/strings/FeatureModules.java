package app.strings;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;

/**
 * Builds a fresh two-element list on every call, so callers may change it without affecting later
 * calls. The order of the entries is kept.
 */
public class FeatureModules extends DataBinderMapper {
    static {
        // Empty lookup table
        new SparseIntArray(0);
    }

    // Returns the instances of the other modules this one depends on.
    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> list = new ArrayList<>(2);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new com.chad.library.DataBinderMapperImpl());
        return list;
    }
}
