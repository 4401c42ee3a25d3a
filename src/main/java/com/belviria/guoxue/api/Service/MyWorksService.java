/*
 * One POST that sends userId as a query parameter and returns a MyWorksBean wrapped in HttpResult.
 */
package com.belviria.guoxue.api.Service;

import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.model.MyWorksBean;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface MyWorksService {
    @POST("/User/getUserInfo.do")
    Observable<HttpResult<MyWorksBean>> getMyWorks(@Query("userId") String userId);
}
