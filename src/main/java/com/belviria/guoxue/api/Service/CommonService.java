/*
 * Two update-check POSTs: checkUpdate returns a VersionModel, and getUpdateList takes a
 * versionCode string and returns the OSSFileModel entries for it.
 */
package com.belviria.guoxue.api.Service;

import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.model.OSSFileModel;
import com.belviria.guoxue.model.VersionModel;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface CommonService {
    @POST("/publish/checkForUpdate.do")
    Observable<HttpResult<VersionModel>> checkUpdate();

    @POST("/publish/downloadForUpdate.do")
    Observable<HttpResult<List<OSSFileModel>>> getUpdateList(@Query("versionCode") String version);
}
