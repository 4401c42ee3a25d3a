/*
 * Retrofit declarations for payment order data. The two getOrderInfo overloads differ only by an
 * added uid, and both return OrderInfoModel directly, without HttpResult. callBackAliPay takes no
 * arguments.
 */
package com.belviria.guoxue.api.Service;

import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.model.CallBackAliPayModel;
import com.belviria.guoxue.model.OrderInfoModel;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface PayService {
    @POST("/pay/getOrderInfo.do")
    Observable<OrderInfoModel> getOrderInfo(@Query("coinsId") String coinsId, @Query("count") String count);

    @POST("/pay/callBackAliPay")
    Observable<HttpResult<CallBackAliPayModel>> callBackAliPay();

    @POST("/pay/getOrderInfo.do")
    Observable<OrderInfoModel> getOrderInfo(@Query("coinsId") String coinsId, @Query("count") String count, @Query("uid") String uid);
}
