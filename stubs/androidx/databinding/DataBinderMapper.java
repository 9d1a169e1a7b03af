// Stand-in for androidx.databinding's DataBinderMapper (databinding-runtime is not served): a module's binding mapper and the mappers it depends on.
package androidx.databinding;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
