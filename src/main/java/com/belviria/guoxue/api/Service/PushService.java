/*
 * A single POST that returns a PushModel in HttpResult for the uid sent as a query parameter.
 */
package com.belviria.guoxue.api.Service;

import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.model.PushModel;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface PushService {
    @POST("/User/getPersonPush.do")
    Observable<HttpResult<PushModel>> getPersonPush(@Query("uid") String uid);
}
