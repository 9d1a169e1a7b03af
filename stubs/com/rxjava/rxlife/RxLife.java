// Stand-in for RxLife's RxLife: converters that end a stream when its Scope ends.
package com.rxjava.rxlife;

public final class RxLife {
    public static <T> RxConverter<T> as(Scope scope) {
        return upstream -> upstream.doOnSubscribe(scope::onScopeStart).doFinally(scope::onScopeEnd);
    }
}
