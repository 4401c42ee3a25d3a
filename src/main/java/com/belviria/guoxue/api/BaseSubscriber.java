/*
 * Base RxJava subscriber that checks connectivity when a subscription starts and sends connection
 * failures to one overridable hook, onNetError. Subclasses override onNext and whichever hooks
 * they need, because the defaults do nothing.
 */
package com.belviria.guoxue.api;

import android.content.Context;

import com.belviria.guoxue.utils.Util;

import rx.Subscriber;

public class BaseSubscriber<T> extends Subscriber<T> {


    private Context mContext;
    private boolean isShowToast = true;

    public BaseSubscriber(Context context) {
        mContext = context;
    }

    public BaseSubscriber(Context mContext, boolean isShow) {
        this.mContext = mContext;
        this.isShowToast = isShow;
    }

    @Override
    public void onStart() {
        // With no network it shows a toast if enabled and calls onNetError, but the subscription
        // still goes on. The request may then fail and reach onError, which can call onNetError a
        // second time.
        if (!Util.isNetworkAvailable(mContext)) {
            if (isShowToast)
                widget.T.showLong(mContext, "没有网络链接，请连接网络！");
            onNetError();
        }
        super.onStart();

    }

    public void onNetError() {

    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        try {
            // Only errors whose message contains 'Failed to connect to', as OkHttp reports an
            // unreachable host, count as network errors; any other error is only printed.
            if (e != null && e.getMessage() != null
                    && e.getMessage().contains("Failed to connect to")) {
                onNetError();
            }
        } catch (Exception e1) {

        }
    }

    @Override
    public void onNext(T t) {

    }
}
