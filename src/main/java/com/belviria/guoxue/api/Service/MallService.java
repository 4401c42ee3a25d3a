/*
 * Retrofit POSTs for the shop catalogue, the stage configuration and purchases, each sending uid
 * in the query string.
 */
package com.belviria.guoxue.api.Service;

import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.model.LevelBean;
import com.belviria.guoxue.model.MallFirst;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface MallService {
    @POST("/shop/getPropertyConfigList.do")
    Observable<HttpResult<MallFirst>> getMall(@Query("uid") String uid);
    @POST("/Stage/getStageConf.do")
    Observable<HttpResult<List<LevelBean>>> getStageConf(
            @Query("uid") String uid);



    /**
     * count is a string, so a quantity of 3 goes out as count=3. The reply uses the same MallFirst
     * type as getMall.
     */
    @POST("/shop/buyShopGoods.do")
    Observable<HttpResult<MallFirst>> buyGoods(@Query("uid") String uid, @Query("propId")String propId, @Query("count")String counts);
}
