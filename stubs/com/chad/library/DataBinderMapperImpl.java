// Stand-in for BaseRecyclerViewAdapterHelper's generated DataBinderMapperImpl (absent from the served 3.0.14 jar): binds no layouts.
package com.chad.library;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
