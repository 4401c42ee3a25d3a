/*
 * Retrofit POSTs for local and total rankings, the good-book catalogue and its search, chapter
 * ranges, and record commits. All return HttpResult Observables and send their arguments as query
 * parameters.
 */
package com.belviria.guoxue.api.Service;

import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.model.ChapterConfigListModel;
import com.belviria.guoxue.model.GoodBookModel;
import com.belviria.guoxue.model.GoodBookRecordModel;
import com.belviria.guoxue.model.MasterRankModel;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface MasterService {
    /**
     * The Java parameter bookId is sent under the key type; getTotalRank below does the same.
     */
    @POST("/Util/getLocalRank.do")
    Observable<HttpResult<List<MasterRankModel>>> getLocatRank(@Query("uid") String uid, @Query("type") String bookId);

    @POST("/Util/getTotalRank.do")
    Observable<HttpResult<List<MasterRankModel>>> getTotalRank(@Query("uid") String uid, @Query("type") String bookId);

    @POST("/Read/getGoodBook.do")
    Observable<HttpResult<GoodBookModel>> getGoodBook(@Query("uid") String uid, @Query("workId") String workId);

    @POST("/Read/getGoodBookList.do")
    Observable<HttpResult<List<GoodBookModel>>> getGoodBookList(@Query("uid") String uid);

    /**
     * Keys on userId instead of uid, unlike the other calls in this interface, and returns a list
     * of records.
     */
    @POST("/Read/GoodBookRecordCommit.do")
    Observable<HttpResult<List<GoodBookRecordModel>>> getGoodRecordCommit(@Query("type") String type, @Query("workId") String workId, @Query("userId") String userId);

    /**
     * The two chapter ids bound the requested range. A null for either one makes Retrofit leave
     * that key out of the URL.
     */
    @POST("/Read/getGoodBookChapterList.do")
    Observable<HttpResult<List<ChapterConfigListModel>>> getGoodBookChapterList(@Query("uid") String uid,
                                                                                @Query("beginChapterId") String beginChapterId,
                                                                                @Query("endChapterId") String endChapterId);

    @POST("/Read/getGoodBookListSearch.do")Observable<HttpResult<List<GoodBookModel>>> getGoodBookListSearch(@Query("uid") String uid,@Query("searchName")String searchName);
}
