/*
 * Sends one multipart form POST that carries text fields plus an optional file, and reports start,
 * success and failure through IonPostUpFilie. The constructor stores the callback and key and
 * starts the request at once, so each instance serves a single upload. onStartUpload fires on the
 * calling thread before the request is queued. Success and error fire later on OkHttp's callback
 * thread, and success hands back the stored key.
 */
package com.belviria.guoxue.oss.OSSControlAccess;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpPost {
    private IonPostUpFilie listener;
    /**
     * Echoed back unchanged in onUploadSuccess so the caller can match the finished upload.
     */
    private String key;

    /**
     * s must be non-null, because post_file calls it without a check.
     */
    public OkHttpPost(Context mContext, String URL, Map<String, String> postParams, File file, IonPostUpFilie s, String key) {
        this.key = key;
        Log.e("krcm110", "key..key." + key);
        listener = s;
        post_file(mContext, URL, postParams, file);
    }

    private void post_file(final Context context, String URL, Map<String, String> postParams, final File file) {
        // A fixed multipart boundary; it must not occur inside any part's content.
        String boundary = "xx--------------------------------------------------------------xx";
        MultipartBody.Builder multipartBodybulider  = new MultipartBody.Builder(boundary).setType(MultipartBody.FORM);
        OkHttpClient client = new OkHttpClient();
        // 遍历postParams中所有参数拼接到MultipartBody请求体
        if (postParams != null) {
            // Each entry becomes a text form field, in HashMap iteration order. String.valueOf
            // turns a null key or value into the text null.
            for (Map.Entry<String, String> entry : postParams.entrySet()) {
                String key = String.valueOf(entry.getKey());
                String value = String.valueOf(entry.getValue());
                multipartBodybulider.addFormDataPart(key, value);
            }
        }
        // 拼接到MultipartBody请求体
        if (file != null) {
            String filename = file.getName();
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            // The file part is added after every text field, under the field name file, as
            // application/octet-stream with its local file name.
            multipartBodybulider.addPart(Headers.of("Content-Disposition", "form-data; name=\"file\"; filename=\"" + filename + "\""), requestBody);
        }

        Request mRequest = new Request.Builder()
                .url(URL)
                .post(multipartBodybulider.build())
                .addHeader("Charset", "UTF-8")
                .addHeader("Connection", "keep-alive")
                .addHeader("Accept", "*/*")
                .tag(context)
                .build();

        // Called synchronously before the request is queued, with an empty path and 0.
        listener.onStartUpload("",0);
        Log.d("krcm110","开始上传Post."+key);

        // newBuilder derives a client whose read timeout is 5000 ms; the other timeouts keep
        // OkHttp's defaults.
        client.newBuilder()
                .readTimeout(5000, TimeUnit.MILLISECONDS)
                .build().newCall(mRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                listener.onUploadError(e);
                Log.e("krcm110","post_onFailure");
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                call.request();
                Log.e("krcm110","Post上传Code"+ response.isSuccessful());
                // Only a 2xx status counts as success; in both branches the body is read once, for
                // logging.
                if (response.isSuccessful()) {
                    String responseInfo = response.body().string();
                    Log.e("krcm110","Post上传成功"+ responseInfo);
                    Log.e("xxx...","response.message().."+ response.message());
                    // When no file was sent, a successful reply produces no callback at all.
                    if (file!= null){
                        Log.d("krcm110.key.....进度展示","key..post."+key);
                        listener.onUploadSuccess(file.getName(),key);
                    }
                } else {
                    Log.e("krcm110","Post..上传失败 error : body " + response.body().string());
                    // A non-2xx status is reported as a bare Exception; the status and body text
                    // appear only in the log.
                    listener.onUploadError(new Exception());
                }
            }
        });
    }

    /**
     * The callback contract for one upload. Implementations are called off the main thread for
     * success and error, since those come from OkHttp's callback thread.
     */
    public interface IonPostUpFilie {
        void onStartUpload(String filePath, int Uid);

        void onUploadSuccess(String filePath, String key);

        void onUploadError(Exception e);

        void onProgress(long currentSize, long totalSize);
    }

}
