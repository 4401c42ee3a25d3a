/*
 * Retrofit declarations for user profile, social, recording, collection, gift and payment
 * requests. Each is a POST that puts its arguments in the URL query string and gets its answer
 * wrapped in HttpResult. The calls are independent of each other: an Observable sends its request
 * only when subscribed, and subscribing again sends it again. The paged lists pass start, a page
 * size and date as strings. Only changePass and bindTel place a value in a form body.
 */
package com.belviria.guoxue.api.Service;

import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.model.BasicInfo;
import com.belviria.guoxue.model.DetailsBean;
import com.belviria.guoxue.model.DynamicBean;
import com.belviria.guoxue.model.FriendListBean;
import com.belviria.guoxue.model.GiftDetailsBean;
import com.belviria.guoxue.model.MyGold;
import com.belviria.guoxue.model.MyPackFirst;
import com.belviria.guoxue.model.MyShare;
import com.belviria.guoxue.model.MyWroksBean;
import com.belviria.guoxue.model.NickNameBean;
import com.belviria.guoxue.model.PhotoBean;
import com.belviria.guoxue.model.PingLunFirstBean;
import com.belviria.guoxue.model.SearchThirdBean;
import com.belviria.guoxue.model.TapesInfoModel;
import com.belviria.guoxue.model.WxBean;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface MyService {


    //    创建讨论
    @POST("/User/upComment.do")
    Observable<HttpResult<String>> pingLun(@Query("uid") String uid, @Query("tapesId") String tapes, @Query("comment") String pinglun);

    /**
     * Fetches a TapesInfoModel for one tapesId. userId and uid are separate query keys, and
     * passing null for either one makes Retrofit omit that key rather than send an empty value.
     */
    @POST("/User/getTapes.do")
    Observable<HttpResult<TapesInfoModel>> getTapesDetails(@Query("userId") String userId, @Query("tapesId") String tapesId, @Query("uid") String uid);


    //    获取讨论
    @POST("/User/getTapesComment.do")
    Observable<HttpResult<PingLunFirstBean>> pingLunList(@Query("tapesId") String id, @Query("start") String start,
                                                         @Query("total") String total, @Query("date") String date);

    //    获取我的作品
    @POST("/User/getUserTapesInfo.do")
    Observable<HttpResult<MyWroksBean>> getUserTapesInfo(@Query("userid") String userid, @Query("start") String start,
                                                         @Query("total") String total, @Query("date") String data);

    /**
     * The raw HttpResult declares no payload type, so any payload is untyped. changeSex and
     * gaiSign have the same shape.
     */
    @POST("/User/modifyNickName.do")
    Observable<HttpResult> changeNickName(@Query("uid") String uid, @Query("nickName") String nickName);

    @POST("/User/modifySex.do")
    Observable<HttpResult> changeSex(@Query("uid") String uid, @Query("sex") String sex);

    @POST("/User/modifyDistrict.do")
    Observable<HttpResult<String>> changeDistrict(@Query("uid") String uid, @Query("district") String district);

    @FormUrlEncoded
    @POST("/User/changePass.do")
    Observable<HttpResult<String>> changePass(@Query("uid") String uid, @Field("oldPass") String oldPass,
                                              @Field("newPass") String newPass);

    @POST("/User/bindAccount.do")
    Observable<HttpResult<String>> bindAccount(@Query("type") String type, @Query("account") String account,
                                               @Query("uid") String uid);

    @POST("/User/cancelAccount.do")
    Observable<HttpResult<String>> cancelAccount(@Query("type") String type, @Query("uid") String uid);

    /**
     * The encoding is mixed here: pass goes in the form body, while tel, messageCode and uid stay
     * in the query string. The Java name userId is sent under the key uid.
     */
    @FormUrlEncoded
    @POST("/User/bindTel.do")
    Observable<HttpResult<String>> bindTel(@Query("tel") String tel, @Field("pass") String pass,
                                           @Query("messageCode") String messageCode, @Query("uid") String userId);

    @POST("/User/modifyPersionSignature.do")
    Observable<HttpResult> gaiSign(@Query("uid") String uid, @Query("signature") String signature);

    /**
     * Keys on userId instead of uid. getMyCount below does the same, whereas
     * UserService.getMyCount posts to that same path with no arguments.
     */
    @POST("/User/getPersonalInfo.do")
    Observable<HttpResult<BasicInfo>> getBasicInfo(@Query("userId") String userId);

    @POST("/User/getMyCount.do")
    Observable<HttpResult<DynamicBean>> getMyCount(@Query("userId") String userId);

    /**
     * uids is a single string. The call does no joining, so any list of ids has to be combined by
     * the caller first.
     */
    @POST("/User/getUsersInfo_byIds.do")
    Observable<HttpResult<List<NickNameBean>>> getNickName(@Query("uids") String uids);

    /**
     * Two overloads share this path. The second adds chaptereEndId, and Java picks between them by
     * argument count. A null endNumber in the longer form drops that key, which sends the same
     * request as this one.
     */
    @POST("/User/collectAndTransferCommit.do")
    Observable<HttpResult> collectAndTransferCommit(@Query("uid") String uid, @Query("type") String type,
                                                    @Query("flag") String flag,
                                                    @Query("tapeId") String tapeId,
                                                    @Query("chapterId") String chapterId,
                                                    @Query("chapter") String startNumber,
                                                    @Query("tapesUid") String tapesUid);

//    收藏,传播  带开始位置和结束位置
    @POST("/User/collectAndTransferCommit.do")
    Observable<HttpResult> collectAndTransferCommit(@Query("uid") String uid, @Query("type") String type,
                                                    @Query("flag") String flag,
                                                    @Query("tapeId") String tapeId,
                                                    @Query("chapterId") String chapterId,
                                                    @Query("chapter") String startNumber,
                                                    @Query("tapesUid") String tapesUid,
                                                    @Query("chaptereEndId") String endNumber
    );


    @POST("/User/deleteCollectAndTransfer.do")
    Observable<HttpResult<String>> deleteCollectAndTransfer(@Query("uid") String uid,
                                                            @Query("collectAndTransferId") String collectAndTransferId);

    /**
     * The page size key here is totalCount, whereas the other paged calls use total. The values
     * are strings, so "0" and "20" go out as start=0&totalCount=20.
     */
    @POST("/User/collectAndTransferList.do")
    Observable<HttpResult<MyShare>> getCollect(@Query("userId") String userId,
                                               @Query("type") String type,
                                               @Query("start") String start,
                                               @Query("totalCount") String totalCount,
                                               @Query("date") String date);

    /**
     * Every value, including size, speed and chapter, is a string in the query string, so numbers
     * must be formatted before the call. id is sent under the key uid.
     */
    @POST("/Read/tapesCommit.do")
    Observable<HttpResult<String>> tapesCommit(@Query("tapes") String tapes,
                                               @Query("size") String size,
                                               @Query("flag") String flag,
                                               @Query("comment") String comment,
                                               @Query("uid") String id,
                                               @Query("chapter") String chapter,
                                               @Query("speed") String speed);

    /**
     * No file part is declared, so only the ossKey string reaches the server.
     */
    @POST("/User/uploadPhotos.do")
    Observable<HttpResult> uploadPhotoKey(@Query("uid") String uid,
                                          @Query("ossKey") String ossKey);

    @POST("/User/getPhotosList.do")
    Observable<HttpResult<List<PhotoBean>>> getPhotoList(@Query("id") String uid);

    //取消关注
    @POST("/User/cancelFriend.do")
    Observable<HttpResult> cancelFollowed(@Query("uid_target") String target);

    //加入黑名单
    @POST("/User/addBlacker.do")
    Observable<HttpResult<String>> laHei(@Query("uid_target") String id);

    //举报
    @POST("/User/tapesReport.do")
    Observable<HttpResult<String>> juBao(@Query("uId") String uid,
                                         @Query("tapesId") String tapesId,
                                         @Query("content") String reason,
                                         @Query("reportUId") String reportUid,
                                         @Query("typeId") String typeId);

    @POST("/User/feedBack.do")
    Observable<HttpResult<String>> feedBack(@Query("uid_target") String content);


    @POST("/User/getUsersInfo_byAccounts.do")
    Observable<HttpResult<List<SearchThirdBean>>> getOtherFriends(@Query("accountsType") String id,
                                                                  @Query("accountsList") String weixin);

    @POST("/User/searchAssociatedUsers_nameLike.do")
    Observable<HttpResult<List<FriendListBean>>> searchUser(@Query("name") String name,
                                                            @Query("type") String type);

    /**
     * The payload is an Integer whose values are defined by the server. Argument order matters:
     * swapping the two strings swaps the followed and follower keys.
     */
    @POST("/User/checkFollowed.do")
    Observable<HttpResult<Integer>> checkFollowed(@Query("followed") String followed,
                                                  @Query("follower") String follower);

    /**
     * In argument order, the query keys are uid, goodsId, giveUid, count and tapesId. The key, not
     * the Java parameter name, decides what the server receives.
     */
    @POST("/shop/giveAway.do")
    Observable<HttpResult> giveGives(@Query("uid") String goodsId, @Query("goodsId") String giveUid,
                                     @Query("giveUid") String type,
                                     @Query("count") String giveCount,
                                     @Query("tapesId") String tapesId);


    @POST("/shop/getCoinsList.do")
    Observable<HttpResult<MyGold>> getRecharge(@Query("uid") String userId);

    @POST("/shop/getInventoryList.do")
    Observable<HttpResult<List<MyPackFirst>>> getMyPack(@Query("uid") String userId);



    /**
     * key is sent as flag. Paging uses start, total and date, as in pingLunList.
     */
    @POST("/shop/giveAwayList.do")
    Observable<HttpResult<DetailsBean>> getDetails(@Query("userId") String userId, @Query("tapesId") String tapesId,
                                                   @Query("flag") String key,
                                                   @Query("start") String starts,
                                                   @Query("total") String totals,
                                                   @Query("date") String date);

    /**
     * No paging keys are sent, unlike getDetails, so the whole list comes back in one response.
     */
    @POST("/shop/giveAwayUidList.do")
    Observable<HttpResult<List<GiftDetailsBean>>> getGiftList(@Query(("giveUid")) String giveUId,@Query("tapesId") String tapesId);


    @POST("/User/tapesTop.do")
    Observable<HttpResult<String>> zhiDing(@Query("uid") String uid, @Query("tapesId") String tapesId);

    @POST("/User/changePhotoStatus.do")
    Observable<HttpResult<String>>changePhoto(@Query("uid") String uid, @Query("photoId") String photoId, @Query("type") String type);

    @POST("/User/delUserTapes.do")
    Observable<HttpResult<String>>delUserTapes(@Query("uid") String uid,@Query("tapesId") String tapesId);

    /**
     * Returns WxBean wrapped in HttpResult. PayService.getOrderInfo sends the same coinsId and
     * count but returns its model unwrapped.
     */
    @POST("/pay/getWXOrderInfo.do")
    Observable<HttpResult<WxBean>>getWXpay(@Query("uid") String userId,  @Query("coinsId") String coinsId,
                                           @Query("count") String count);
}
