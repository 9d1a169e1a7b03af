// Stand-in for RxLife's RxConverter: an Observable converter that binds the stream to a Scope.
package com.rxjava.rxlife;

import io.reactivex.Observable;
import io.reactivex.ObservableConverter;

public interface RxConverter<T> extends ObservableConverter<T, Observable<T>> {
}
