/*
 * Null-tolerant helpers for RxJava Subscriptions: unsubscribe skips null or finished ones, and
 * isUnsubscribe treats null as already unsubscribed.
 */
package com.belviria.guoxue.rxjava;

import rx.Subscription;

public class RxUtils {

    public static void unsubscribe(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    public static boolean isUnsubscribe(Subscription subscription) {
        return subscription == null || subscription.isUnsubscribed();
    }
}
