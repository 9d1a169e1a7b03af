package app.core.module;

import androidx.databinding.DataBinderMapper;

/**
 * The network module's binding mapper: the module binds no layouts of its own.
 */
public class NetworkModule extends DataBinderMapper {
}
