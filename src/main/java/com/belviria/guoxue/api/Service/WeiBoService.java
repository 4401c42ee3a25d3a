/*
 * Declares one POST that passes OAuth authorize parameters as query values. It parses the reply
 * directly as WeiBoAuthorizeModel, without HttpResult.
 */
package com.belviria.guoxue.api.Service;

import com.belviria.guoxue.model.WeiBoAuthorizeModel;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface WeiBoService {
    /**
     * The boolean flag goes out as forcelogin=true or forcelogin=false.
     */
    @POST("/oauth2/authorize")
    Observable<WeiBoAuthorizeModel> authorize(@Query("client_id") String clientId, @Query("redirect_uri") String redirectUri,
                                              @Query("scope") String scope, @Query("state") String state,
                                              @Query("display") String display, @Query("forcelogin") boolean flag);
}
