/*
 * Polls the server for a personal push message every three seconds while the service runs and
 * shows the content of each successful message as a text notification. The user id is read from
 * shared preferences on every poll, with "0" when none is stored. Each start cancels the earlier
 * subscription before creating a new one, so repeated starts keep a single poll running.
 */
package com.belviria.guoxue.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.api.APIs;
import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.PushModel;
import com.belviria.guoxue.notification.NotificationUtils;
import com.belviria.guoxue.rxjava.RxUtils;
import com.orhanobut.logger.Logger;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import widget.SharedPreferencesUtils;

public class PushService extends Service {
    private Subscription http;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (http != null && !http.isUnsubscribed()) {
            RxUtils.unsubscribe(http);
        }
        // interval emits 0, 1, 2 and so on every three seconds, the first after three seconds;
        // observeOn moves each request onto the io scheduler.
        http = Observable.interval(3, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<Long, Observable<HttpResult<PushModel>>>() {
                    @Override
                    public Observable<HttpResult<PushModel>> call(Long aLong) {
                        Logger.d("循环请求推送");
                        // A failed poll is skipped; the next tick polls again.
                        return APIService
                                .createPushService(getApplicationContext())
                                .getPersonPush(SharedPreferencesUtils.getParam(getApplicationContext(), Constant.SP.uid, "0").toString())
                                .onErrorResumeNext(Observable.<HttpResult<PushModel>>empty());
                    }
                })
                .subscribe(new Action1<HttpResult<PushModel>>() {
                    @Override
                    public void call(HttpResult<PushModel> pushModelHttpResult) {
                        // Only a response whose code equals STATUS_OK and which carries data
                        // produces a notification; nothing compares it with earlier polls, so a
                        // message returned on several polls is shown each time.
                        if (pushModelHttpResult != null
                                && pushModelHttpResult.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                            if (pushModelHttpResult.getData() != null) {
                                NotificationUtils.show(getApplicationContext(),
                                        pushModelHttpResult.getData().content,
                                        NotificationUtils.NotificationType.TEXT);
                            }
                        }
                    }
                });
        // START_NOT_STICKY: if the process is killed, the system does not restart the service, so
        // polling resumes only when the service is started again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Stopping the service ends the poll.
        RxUtils.unsubscribe(http);
        super.onDestroy();
    }
}
