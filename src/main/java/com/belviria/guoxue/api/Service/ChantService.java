/*
 * Retrofit declarations for reading plans, progress submission, progress lookup and the
 * advertisement list. Each returns an Observable of HttpResult, and that Observable sends its
 * request only when it is subscribed.
 */
package com.belviria.guoxue.api.Service;

import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.db.AdvertisementDb;
import com.belviria.guoxue.model.PlanCommitModel;
import com.belviria.guoxue.model.ProgressInfoModel;
import com.belviria.guoxue.model.StageModel;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ChantService {
    @POST("/Read/getPlans.do")
    Observable<HttpResult<List<StageModel>>> getPlans(@Query("bookId") String bookId, @Query(("uid")) String uid);

    @POST("/Read/planCommit.do")
    Observable<HttpResult<PlanCommitModel>> postProgress(@Query("planId") String planId, @Query("sentence") String sentence,
                                                 @Query("uid") String uid, @Query("smallRound") String round);

    @GET("/Read/getProgress.do")
    Observable<HttpResult<ProgressInfoModel>> getChantProgress(@Query("uid") String uid);

    @POST("/advertisement/getAdvertisementList.do")
    Observable<HttpResult<List<AdvertisementDb>>> getAdvertisementList(@Query("uid") String uid);
}
