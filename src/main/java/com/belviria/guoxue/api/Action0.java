/*
 * Subscriber base that hands each onNext value to call, prints any error's stack trace and ignores
 * completion.
 */
package com.belviria.guoxue.api;

import rx.Subscriber;

/**
 * 只关心结果的订阅者: onNext 交给 call
 */
public abstract class Action0<T> extends Subscriber<T> {

    public abstract void call(T t);

    @Override
    public void onNext(T t) {
        call(t);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onCompleted() {
    }
}
