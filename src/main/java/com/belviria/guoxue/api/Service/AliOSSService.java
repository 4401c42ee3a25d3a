/*
 * Declares two Retrofit POST requests that return RxJava Observables: one yields an OSSToken, the
 * other yields a key string for the given uid.
 */
package com.belviria.guoxue.api.Service;

import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.model.OSSToken;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface AliOSSService {
    @POST("/getToken.do")
        Observable<HttpResult<OSSToken>> getAliOSSToken();

    @POST("/Util/getKey.do")
    Observable<HttpResult<String>> getKey( @Query("uid")String uid);
}
