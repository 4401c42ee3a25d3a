/*
 * Gives both RxJava action callbacks empty bodies, so a subclass can serve as either one and
 * override only the call it needs.
 */
package com.belviria.guoxue.utils;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 包含Action0和Action1的类，用继承复用代码
 */
public abstract class Action0Class<T> implements Action0 ,Action1<T>{
    @Override
    public void call() {
        String methodName = Thread.currentThread().getStackTrace()[2].getClassName();
    }

    @Override
    public void call(T t) {

    }
}
