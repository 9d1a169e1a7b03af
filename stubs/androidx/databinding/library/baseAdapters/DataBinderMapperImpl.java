// Stand-in for databinding-adapters' DataBinderMapperImpl: the base adapters' mapper, which binds no layouts.
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
