/*
 * Retrofit POST declarations for the friend list, friend search, following and the block list.
 * Each sends its arguments in the query string and returns an HttpResult Observable.
 */
package com.belviria.guoxue.api.Service;

import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.model.FindFriendsBean;
import com.belviria.guoxue.model.FriendListBean;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ChatSevice {
    @POST("/User/getAssociatedUsers.do")
    Observable<HttpResult<List<FriendListBean>>> getFriendList(@Query("type") String type);

    @POST("/Util/searchFromApp.do")
    Observable<HttpResult<List<FindFriendsBean>>> searchFriend(@Query("uid") String uid,
                                                               @Query("param") String word);

    /**
     * Raw HttpResult: no payload type is declared, so only the wrapper is typed. The target id
     * goes under uid_target, the same key that cancelBlack uses.
     */
    @POST("/User/addFriend.do")
    Observable<HttpResult> follow(@Query("uid_target") String s);

    @POST("/User/getBlackUsers.do")
    Observable<HttpResult<List<FriendListBean>>> getBlack();

    @POST("/User/cancelBlacker.do")
    Observable<HttpResult<List<FriendListBean>>> cancelBlack(@Query("uid_target") String id);
}
