// Stand-in for RxHttp's ParameterizedTypeImpl: builds generic types such as BaseRe<List<T>> at run time.
package rxhttp.wrapper.entity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

public class ParameterizedTypeImpl implements ParameterizedType {
    private final Type rawType;
    private final Type[] actualTypeArguments;

    public ParameterizedTypeImpl(Type rawType, Type... actualTypeArguments) {
        this.rawType = rawType;
        this.actualTypeArguments = actualTypeArguments;
    }

    /**
     * Nests the types from the right: get(A.class, B.class, c) is A&lt;B&lt;c&gt;&gt;.
     */
    public static ParameterizedTypeImpl get(Type rawType, Type... types) {
        Type inner = types[types.length - 1];
        for (int i = types.length - 2; i >= 0; i--) {
            inner = new ParameterizedTypeImpl(types[i], inner);
        }
        return new ParameterizedTypeImpl(rawType, inner);
    }

    @Override
    public Type[] getActualTypeArguments() {
        return actualTypeArguments.clone();
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }

    @Override
    public String toString() {
        return rawType.getTypeName() + Arrays.toString(actualTypeArguments).replace('[', '<').replace(']', '>');
    }
}
