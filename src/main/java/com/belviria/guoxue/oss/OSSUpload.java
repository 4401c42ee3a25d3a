/*
 * Uploads a local MP3 or PNG file in two steps: it first asks the backend, through APIService, for
 * upload parameters, then posts the file to the returned address with OkHttpPost. upFile picks the
 * path by type, and each path measures the file, sends the request on an io thread and handles the
 * reply on the main thread. On a STATUS_OK reply it records the object name in key and calls
 * upPostFile. upPostFile builds the form fields and relays OkHttpPost's callbacks to the
 * OSSUploadListener, moving success and error onto the main thread through handler.
 */
package com.belviria.guoxue.oss;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.belviria.guoxue.api.APIs;
import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.api.BaseSubscriber;
import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.model.UpModule;
import com.belviria.guoxue.oss.OSSControlAccess.OkHttpPost;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OSSUpload {
    private Context mContext;
    private OSSUploadListener listener;
    /**
     * Bound to the main looper of the given context, so runnables posted to it run on the UI
     * thread.
     */
    private Handler handler;
    /**
     * Object name from the latest STATUS_OK reply. It is set before the POST starts and passed to
     * OkHttpPost, which echoes it in onUploadSuccess. A second upload on the same instance
     * overwrites it.
     */
    private String key = "";

    public OSSUpload(Context context) {
        mContext = context;
        handler = new Handler(mContext.getMainLooper());
    }

    /**
     * Must be called before upFile, because the upload paths call listener without a null check.
     */
    public void setListener(OSSUploadListener listener) {
        this.listener = listener;
    }

    private PutObjectRequest put = null;

    //上传进度动态刷新
    private OSSProgressCallback<PutObjectRequest> pregress = new OSSProgressCallback<PutObjectRequest>() {
        // Posts each progress step to the main thread, and is skipped when no listener is set at
        // the moment the callback fires.
        @Override
        public void onProgress(PutObjectRequest request, final long currentSize, final long totalSize) {
            if (listener != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onProgress(currentSize, totalSize);
                    }
                });
            }
        }
    };

    /**
     * Only the exact strings MP3 and PNG start an upload. Any other type, including lower-case
     * ones, returns without a callback. moudle is used only by the MP3 path.
     */
    public void upFile(String pathStr, String type, String File_Info, int moudle) {
        if ("MP3".equals(type)) {
            upMp3File(pathStr, File_Info, moudle);
        } else if ("PNG".equals(type)) {
            upImageFile(pathStr, File_Info);
        }
    }

    /**
     * HTTP  网络请求上传文件
     */
    private void upPostFile(HttpResult<UpModule> listHttpResult, final File file) {

        Map<String, String> postParams = new HashMap<>();
        // Values come unchanged from the backend's reply; OkHttpPost sends a null value as the
        // text null.
        postParams.put("key", listHttpResult.getData().getS_fileName());
        postParams.put("signature", listHttpResult.getData().getSignature());
        postParams.put("policy", listHttpResult.getData().getPolicy());
        postParams.put("x-oss-security-token", listHttpResult.getData().getXosssecuritytoken());
        postParams.put("OSSAccessKeyId", listHttpResult.getData().getAccessKeyId());
        postParams.put("success_action_status", listHttpResult.getData().getSuccess_action_status());

        OkHttpPost.IonPostUpFilie postFileListener = new OkHttpPost.IonPostUpFilie() {
            @Override
            public void onUploadSuccess(final String filePath, final String key) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onUploadSuccess(filePath, key);
                    }
                });
            }

            @Override
            public void onUploadError(final Exception e) {
                // OkHttp calls back on its own thread; the listener shows toasts and dialogs.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onUploadError(e);
                    }
                });
            }

            // Runs on the thread that creates OkHttpPost, which here is the main thread because
            // upPostFile is reached from onNext. It forwards the file name with a fixed 100 in
            // place of Uid.
            @Override
            public void onStartUpload(String filePath, int Uid) {
                if (file != null) {
                    listener.onStartUpload(file.getName(), 100);
                }
            }

            // Forwarded directly, without the handler, so it runs on whatever thread calls it.
            @Override
            public void onProgress(long currentSize, long totalSize) {
                listener.onProgress(currentSize, totalSize);
            }
        };
        // Posts to getLocalUrl from the reply. The constructor starts the request at once, so no
        // reference to it is kept.
        new OkHttpPost(mContext, listHttpResult.getData().getLocalUrl(), postParams, file, postFileListener, key);
    }

    //上传Png或者JPG文件
    private void upImageFile(String srcPath, String srcInfo) {
        String fileInfo = srcInfo;
        String filePatch = srcPath;
        String type = "PNG";

        // The name sent is the text after the last slash: dir/a.png gives a.png, and a path with
        // no slash is used whole.
        String[] str = filePatch.split("/");
        final String tampFname = str[str.length - 1];

        try {
            final File file = new File(filePatch);
            FileInputStream fis = new FileInputStream(filePatch);

            // available() is taken as the file size. A missing or unreadable file throws before
            // this point or here, and the catch reports it on the calling thread.
            int bytes_size = fis.available();
            fis.close();
            // The addition runs before the string concatenation, so a 52000-byte file sends
            // "53000".
            String upSize = bytes_size + 1000 + "";

            // Subscribing returns at once; everything after this happens in the callbacks below.
            APIService.createMyUpService(mContext).getImgUpkey(type, upSize, fileInfo, tampFname)
                    .subscribeOn(Schedulers.io())                // 请求在io线程中执行
                    .observeOn(AndroidSchedulers.mainThread())       // 请求完成后在主线程中执行
                    .subscribe(new BaseSubscriber<HttpResult<UpModule>>(mContext) {
                        @Override
                        public void onNetError() {
                            Log.d("krcm110", "出错000011");
                            super.onNetError();
                        }

                        @Override
                        public void onCompleted() {
                            Log.d("krcm110", "onCompleted()");
                            super.onCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            listener.onUploadError(new Exception(e));
                            Log.e("krcm110", "onError");
                            super.onError(e);
                        }

                        @Override
                        public void onNext(HttpResult<UpModule> listHttpResult) {
                            super.onNext(listHttpResult);

                            // A reply coded 400 is reported as an error, while a code that is
                            // neither 400 nor OK produces no callback at all.
                            if (listHttpResult.getCode().equals(APIs.StatusCode.STATUS_ERRPR400)) {
                                listener.onUploadError(new Exception(listHttpResult.toString()));
                            }

                            if (listHttpResult.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                                // key has to be set before upPostFile, which passes it to
                                // OkHttpPost.
                                key = listHttpResult.getData().getS_fileName();
                                upPostFile(listHttpResult, file);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            listener.onUploadError(e);
        }
    }

    private void upMp3File(String srcPath, String srcInfo, int chapterId) {
        String fileInfo = srcInfo;
        String filePatch = srcPath;
        String type = "MP3";
        // The chapter id is sent as text.
        String moudle = chapterId + "";


        String[] str = filePatch.split("/");
        final String tampFname = str[str.length - 1];
        try {
            final File file = new File(filePatch);
            FileInputStream fis = new FileInputStream(filePatch);
            int bytes_size = fis.available();
            fis.close();
            String upSize = bytes_size + 1000 + "";

            // Integer division rounds the byte count down to a multiple of 1000: 123456 becomes
            // 123000, and any size under 1000 becomes 0.
            String dataTime = (bytes_size / 1000) * 1000 + "";
            APIService.createMyUpService(mContext).getAudioUpkey(type, upSize, fileInfo, tampFname, dataTime, moudle)
                    .subscribeOn(Schedulers.io())                // 请求在io线程中执行
                    .observeOn(AndroidSchedulers.mainThread())       // 请求完成后在主线程中执行
                    .subscribe(new BaseSubscriber<HttpResult<UpModule>>(mContext) {
                        @Override
                        public void onNetError() {
                            Log.d("postUp...", "onNetError");
                            super.onNetError();
                        }

                        @Override
                        public void onCompleted() {
                            Log.d("postUp...", "onCompleted");
                            super.onCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Reports a new Exception with no cause; the Throwable itself is
                            // passed only to the base class.
                            listener.onUploadError(new Exception());
                            Log.d("postUp...", "onError");
                            super.onError(e);
                        }

                        @Override
                        public void onNext(HttpResult<UpModule> listHttpResult) {
                            super.onNext(listHttpResult);

                            if (listHttpResult.getCode().equals(APIs.StatusCode.STATUS_ERRPR400)) {
                                Log.d("postUp...", "400" + listHttpResult.toString());
                                listener.onUploadError(new Exception(listHttpResult.toString()));
                            }

                            // Handled the same way as the image path: record the object name, then
                            // start the POST.
                            if (listHttpResult.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                                key = listHttpResult.getData().getS_fileName();
                                Log.d("开始上传Mp3文件", "Start");
                                upPostFile(listHttpResult, file);
                            }
                        }
                    });
        } catch (Exception e) {
            Log.e("开始上传音频文件", "出错。。。。。");
            listener.onUploadError(e);
        }

    }

    /**
     * OSS上传回调
     */
    public interface IOSSUpload {
        void onStartUpload(String mTitle, int fileLength);

        void onUploadSuccess(String fileName, String key);

        void onUploadError(Exception e);

        void onProgress(long progress, long total);
    }

    /**
     * Adapter with empty bodies, so callers override only the callbacks they need; setListener
     * takes this type rather than a bare IOSSUpload.
     */
    public abstract static class OSSUploadListener implements IOSSUpload {
        @Override
        public void onStartUpload(String mTitle, int fileLength) {

        }

        @Override
        public void onUploadSuccess(String fileName, String key) {

        }

        @Override
        public void onUploadError(Exception e) {

        }

        @Override
        public void onProgress(long progress, long total) {

        }
    }
}
