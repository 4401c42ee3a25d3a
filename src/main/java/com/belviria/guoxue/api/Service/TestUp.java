/*
 * Retrofit GETs that return an UpModule, one for images and one for audio. Every argument is a
 * query parameter in the URL.
 */
package com.belviria.guoxue.api.Service;

import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.model.UpModule;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface TestUp {
    /**
     * The c_ossKey argument is sent under the key c_fileName.
     */
    @GET("/getTokenForImage.do")
    Observable<HttpResult<UpModule>>getImgUpkey(@Query("type") String joinType,
                                                @Query("size") String joinSize,
                                                @Query("info") String joinInfo,
                                                @Query("c_fileName") String c_ossKey);


    /**
     * Takes the four image arguments plus duration and chapterId. A null for either of these omits
     * that key from the URL.
     */
    @GET("/getTokenForAudio.do")
    Observable<HttpResult<UpModule>>getAudioUpkey(@Query("type") String joinType,
                                                  @Query("size")  String joinSize,
                                                  @Query("info")  String joinInfo,
                                                  @Query("c_fileName") String c_ossKey,
                                                  @Query("duration") String duration,
                                                  @Query("chapterId") String chapterId);

}
