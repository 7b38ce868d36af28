/*
 * RxJava Observer base whose callbacks are all empty except onError, which prints the stack trace
 * so a failure still leaves a trace.
 */
package com.rs.dhb.utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** An Observer that ignores every signal; subclasses override only what they need. */
public class EmptyObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}
