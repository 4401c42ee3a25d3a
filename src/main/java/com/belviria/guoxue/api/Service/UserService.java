/*
 * Retrofit declarations for sign-in, account creation, SMS codes, and password and phone changes.
 * Password values go in the form-encoded body through @Field, so each such method carries
 * @FormUrlEncoded. Every other argument stays in the URL query string. login and thirdPartLogin
 * post to the same path; they differ in the type of the type argument and in the added code.
 */
package com.belviria.guoxue.api.Service;

import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.model.LoginModel;
import com.belviria.guoxue.model.UserModel;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface UserService {
    @FormUrlEncoded
    @POST("/User/login.do")
    Observable<HttpResult<LoginModel>> login(@Query("type") String type, @Query("account") String account, @Field("password") String password);


    /**
     * sex is an int, and Retrofit sends its string form, so 1 goes out as sex=1.
     */
    @FormUrlEncoded
    @POST("/User/createUserName.do")
    Observable<HttpResult<LoginModel>> modifyUserName(@Query("nickName") String nickName, @Query("sex") int sex,
                                                      @Query("account") String account, @Query("type") String type,
                                                      @Field("password") String password, @Query("code") String code);

    @FormUrlEncoded
    @POST("/User/login.do")
    Observable<HttpResult<LoginModel>> thirdPartLogin(@Query("type") int type,
                                                      @Query("account") String account,
                                                      @Field("password") String password,
                                                      @Query("code") String code);

    /**
     * sendSMS and sendAfterLogin send the same tel and int type keys, but to different paths.
     */
    @POST("/User/sendSmsBeforeLogin.do")
    Observable<HttpResult<UserModel>> sendSMS(@Query("tel") String tel, @Query("type") int type);

    @POST("/User/sendSmsAfterLogin.do")
    Observable<HttpResult<UserModel>> sendAfterLogin(@Query("tel") String tel,
                                                     @Query("type") int type);

    /**
     * The password goes under the form field pass here, while login and modifyPassword use
     * password.
     */
    @FormUrlEncoded
    @POST("/User/createUserByTel.do")
    Observable<HttpResult<LoginModel>> register(@Query("messageCode") String messageCode,
                                                @Query("tel") String tel,
                                                @Field("pass") String pass);

    @FormUrlEncoded
    @POST("/User/modifyPassword.do")
    Observable<HttpResult> modifyPassword(@Query("tel") String tel,
                                          @Query("modifyCode") String modifyCode,
                                          @Field("password") String password);

    @POST("/User/modifyTel.do?")
    Observable<HttpResult<String>> jieChu(@Query("tel") String tel,
                                          @Query("modifyCode") String yanzhengma,
                                          @Query("newTel") String newTel,
                                          @Query("uid") String uid);

    /**
     * Takes no arguments and returns an untyped Object payload. MyService.getMyCount posts to the
     * same path with a userId.
     */
    @POST("/User/getMyCount.do")
    Observable<HttpResult<Object>> getMyCount();



}
