/*
 * Keeps short-lived object-storage credentials in static fields and turns bare object keys into
 * signed download URLs. Main queues one credential fetch and starts a one-second interval timer
 * that queues another fetch every 720 ticks. HttpOssIMGKeyGet parses the reply and copies each
 * credential set into HttpGetImgURL, HttpGetAudioURL or HttpGetJsonURL by its keyType. The URL
 * builders then read those static fields, so their links are only usable after a fetch has filled
 * them. All of this state is shared across threads: the OkHttp callback thread writes it, and
 * whichever thread builds a URL reads it.
 */
package com.belviria.guoxue.oss.OSSControlAccess;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.common.auth.HmacSHA1Signature;
import com.belviria.guoxue.rxjava.RxUtils;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class GetAccessKey {
    /**
     * Raw token copies, one per credential set, filled by the fetch. The URL builders URL-encode
     * these copies for the security-token query parameter, while the signed string uses the nested
     * class's own SecurityToken field.
     */
    protected static String IMG_SecurityToken = "";
    protected static String AUDIO_SecurityToken = "";
    protected static String JSON_SecurityToken = "";

    /**
     * Set to true once a reply with code 200 parses without a JSONException, and to false on
     * another code or a parse error. A network failure leaves it unchanged. HttpGetJsonURL checks
     * it before signing.
     */
    protected static Boolean isRequestIMGSuccess = false;
    protected static Boolean isRequestAudioSuccess = false;

    protected static String HOST = com.belviria.guoxue.api.APIs.BASE_URL;
    /**
     * Returned by HttpGetJsonURL in place of a URL when isRequestIMGSuccess is false.
     */
    protected static String IMAGE_GET_FAIL = "IMAGE_GET_FAIL_FAIL";

    /**
     * Compared as a string against the reply's code field, not as a number.
     */
    protected static String SUCCESS_CODE = "200";


    /**
     * Counted in timer ticks of one second each, so 12 * 60 = 720 ticks gives a refetch about
     * every twelve minutes.
     */
    private static int Refresh_TIMER = 12 * 60; //刷新时间间隔
    /**
     * Ticks since the last timed refetch; set back to 0 when it reaches Refresh_TIMER.
     */
    private static int TIMER_STEP = 0;  //虚拟时间间隔
    /**
     * Kept so Main can tell whether a timer is already running before it starts another.
     */
    private static Subscription subscriber;   //定时刷新订阅

    private static int countImgErrorStep;    //记录图片上传证书报错 次数
    private static int countAudioErrorStep;

    /**
     * Guards Main: once it has been raised to 1, later calls to Main return without fetching,
     * unless other code sets it back to 0 or below.
     */
    public static int repetCallCount = 0;

    /**
     * Refetches while countImgErrorStep is at most 2 and only logs otherwise. The count starts at
     * 0, so the fetch runs until something raises it above 2.
     */
    private static void resetGetOSSkey() {
        if (countImgErrorStep <= 2) {
            HttpOssIMGKeyGet.main();
        } else {
            Log.e("-------------", "刷新OSS上线已经不能再刷新了");
        }
    }

    //Http请求  Image.JPG证书
    protected static class HttpOssIMGKeyGet {
        public static int SURRCESS = 291;
        public static int ERRO_HOST = 0;
        public static int ERRO_JSON = 1;
        public static int ERRO_CODE = 2;

        /**
         * Queues one asynchronous GET to HOST + /getTokenForUrl.do and returns at once. The
         * results land in static fields later, on OkHttp's callback thread, so a caller can't rely
         * on new credentials right after this returns.
         */
        public static void main() {
            OkHttpClient mOkHttpClient = new OkHttpClient();
            final Request request = new Request.Builder()
                    .url(HOST + "/getTokenForUrl.do")
                    .build();
            Call call = mOkHttpClient.newCall(request);
            call.enqueue(new Callback() {
                // A transport failure is ignored: the success flag and any earlier credentials
                // stay as they were.
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Reads the whole body once as text. A body that is not a JSON object makes
                    // the next line throw JSONException, which is handled below.
                    String htmlStr = response.body().string();
                    try {
                        JSONObject codeJson = new JSONObject(htmlStr);
                        String code = codeJson.getString("code");

                        // Any other code returns before the data array is read, so credentials
                        // from the last successful fetch stay in place.
                        if (!code.equals(SUCCESS_CODE)) {
                            isRequestIMGSuccess = false;
                            return;
                        }

                        JSONArray jsonArray = codeJson.getJSONArray("data");
                        // Each entry is routed by keyType: 1 fills HttpGetImgURL, 2 fills
                        // HttpGetAudioURL and 3 fills HttpGetJsonURL, and any other keyType is
                        // skipped. If several entries share a keyType, the last one wins. A
                        // missing field throws partway through, leaving the fields of that set
                        // that were already written overwritten.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject.getString("keyType").equals("1")) {
                                IMG_SecurityToken = jsonObject.getString("SecurityToken");
                                String SecurityToken = jsonObject.getString("SecurityToken");
                                HttpGetImgURL.SecurityToken = SecurityToken;

                                String bucket = jsonObject.getString("bucket");
                                HttpGetImgURL.BucketName = bucket;

                                String AccessKeyId = jsonObject.getString("AccessKeyId");
                                HttpGetImgURL.AccessKeyId = AccessKeyId;

                                String AccessKeySecret = jsonObject.getString("AccessKeySecret");
                                HttpGetImgURL.AccessKeySecret = AccessKeySecret;

                                String Expiration = jsonObject.getString("Expiration");
                                HttpGetImgURL.Expiration = Expiration;

                                String LocalUrl = jsonObject.getString("localUrl");
                                HttpGetImgURL.LocalUrl = LocalUrl;
                            } else if (jsonArray.getJSONObject(i).getString("keyType").equals("2")) {
                                AUDIO_SecurityToken = jsonObject.getString("SecurityToken");
                                String SecurityToken = jsonObject.getString("SecurityToken");
                                HttpGetAudioURL.SecurityToken = SecurityToken;

                                String bucket = jsonObject.getString("bucket");
                                HttpGetAudioURL.BucketName = bucket;

                                String AccessKeyId = jsonObject.getString("AccessKeyId");
                                HttpGetAudioURL.AccessKeyId = AccessKeyId;

                                String AccessKeySecret = jsonObject.getString("AccessKeySecret");
                                HttpGetAudioURL.AccessKeySecret = AccessKeySecret;

                                String Expiration = jsonObject.getString("Expiration");
                                HttpGetAudioURL.Expiration = Expiration;

                                String LocalUrl = jsonObject.getString("localUrl");
                                HttpGetAudioURL.LocalUrl = LocalUrl;
                            } else if (jsonArray.getJSONObject(i).getString("keyType").equals("3")) {
                                JSON_SecurityToken = jsonObject.getString("SecurityToken");
                                String SecurityToken = jsonObject.getString("SecurityToken");
                                HttpGetJsonURL.SecurityToken = SecurityToken;

                                String bucket = jsonObject.getString("bucket");
                                HttpGetJsonURL.BucketName = bucket;

                                String AccessKeyId = jsonObject.getString("AccessKeyId");
                                HttpGetJsonURL.AccessKeyId = AccessKeyId;

                                String AccessKeySecret = jsonObject.getString("AccessKeySecret");
                                HttpGetJsonURL.AccessKeySecret = AccessKeySecret;

                                String Expiration = jsonObject.getString("Expiration");
                                HttpGetJsonURL.Expiration = Expiration;

                                String LocalUrl = jsonObject.getString("localUrl");
                                HttpGetJsonURL.LocalUrl = LocalUrl;
                            }
                        }

                        // Also reached when data holds no entry with a known keyType, so true
                        // means the reply parsed, not that every credential set arrived.
                        isRequestIMGSuccess = true;//加载成功

                    } catch (JSONException e) {
                        isRequestIMGSuccess = false;
                    }
                }
            });
        }
    }

    //拼接图片完整 http路径
    public static class HttpGetImgURL {
        protected static String AccessKeyId;
        protected static String AccessKeySecret;
        protected static String Expiration;
        protected static String LocalUrl;
        protected static String BucketName;
        protected static String SecurityToken;

        public static String main(String url) {
            if (TextUtils.isEmpty(url)) {
                url = "";
            } else {
                if (url.indexOf("http://") < 0) {
                    try {
                        OkHttpClient mOkHttpClient = new OkHttpClient();
                        // The string to sign is the verb, two empty lines for content hash and
                        // content type, the Expiration value, then /bucket/key with the token as a
                        // sub-resource. Here SecurityToken still means the class field, because
                        // the local of that name below only shadows it from its declaration on.
                        String content = "GET\n\n\n" + Expiration + "\n" + "/" + BucketName + "/" + url + "?security-token=" + SecurityToken;
                        String signature = new HmacSHA1Signature().computeSignature(AccessKeySecret, content);
                        // Escaped so characters such as + or / in the signature survive as a query
                        // value; this URLEncoder.encode overload uses the platform default
                        // charset.
                        String Signature = URLEncoder.encode(signature);
                        String dd = new String(GetAccessKey.IMG_SecurityToken);
                        String SecurityToken = URLEncoder.encode(dd);

                        // Expires carries the same Expiration string that was signed, so the two
                        // must match for the link to verify. The appended token is the encoded
                        // IMG_SecurityToken copy, which the fetch sets from the same entry as the
                        // signed field.
                        String strURL = LocalUrl + "/" + url + "?OSSAccessKeyId=" + AccessKeyId + "&Expires=" + Expiration + "&Signature=" + Signature + "&security-token=" + SecurityToken;
                        url = strURL;
                    } catch (Exception e) {

                    }
                }
            }
            return url;
        }
    }

    //拼接Audio 完整地址
    public static class HttpGetAudioURL {
        protected static String AccessKeyId;
        protected static String AccessKeySecret;
        protected static String Expiration;
        protected static String LocalUrl;
        protected static String BucketName;
        protected static String SecurityToken;

        /**
         * Returns its argument unchanged; the credential fields above are filled by the fetch but
         * not read here.
         */
        public static String main(String url) {
            return url;
        }
    }

    //拼接 Json 地址

    public static class HttpGetJsonURL {
        public static String AccessKeyId;
        public static String AccessKeySecret;
        public static String Expiration;
        public static String LocalUrl;
        public static String BucketName;
        public static String SecurityToken;

        /**
         * Signs the same way as HttpGetImgURL.main, with two differences. It returns
         * IMAGE_GET_FAIL instead of signing when isRequestIMGSuccess is false, and it has no
         * catch, so a signing failure propagates to the caller.
         */
        public static String main(String url) {
            if (url == null || url.equals("")) {
                url = "";
            } else {
                if (url.indexOf("http://") < 0) {
                    if (!isRequestIMGSuccess) {
                        url = IMAGE_GET_FAIL;
                    } else {
                        String content = "GET\n\n\n" + Expiration + "\n" + "/" + BucketName + "/" + url + "?security-token=" + SecurityToken;
                        String signature = new HmacSHA1Signature().computeSignature(AccessKeySecret, content);
                        String Signature = URLEncoder.encode(signature);
                        // Uses the JSON set's raw token copy; from the next line on, the local
                        // SecurityToken shadows the field.
                        String dd = new String(GetAccessKey.JSON_SecurityToken);
                        String SecurityToken = URLEncoder.encode(dd);

                        String strURL = LocalUrl + "/" + url + "?OSSAccessKeyId=" + AccessKeyId + "&Expires=" + Expiration + "&Signature=" + Signature + "&security-token=" + SecurityToken;
                        url = strURL;
                    }
                }
            }
            return url;
        }
    }

    //请求入口及自动更新Key证书
    public static void Main() {
        // Runs its body only while repetCallCount is 0 or below. The first call raises it to 1, so
        // repeated calls do nothing more.
        if (repetCallCount <= 0) {
            repetCallCount ++;
            Log.e("createAccess....", "" + repetCallCount);
            HttpOssIMGKeyGet.main();
            // A timer starts only when RxUtils.isUnsubscribe reports the stored subscription as
            // inactive, so a running timer is not doubled.
            if (RxUtils.isUnsubscribe(subscriber)){
                // Emits once per second, and ticks are delivered on a thread from
                // Schedulers.newThread().
                subscriber = Observable.interval(1, TimeUnit.SECONDS)
                        .observeOn(Schedulers.newThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                TIMER_STEP++;
                                // After 720 ticks the counter resets and a new fetch is queued, so
                                // the first timed refetch comes about twelve minutes after the one
                                // queued above.
                                if (TIMER_STEP >= Refresh_TIMER) {
                                    TIMER_STEP = 0;
                                    HttpOssIMGKeyGet.main();
                                }
                            }
                        });
            }
        }
    }
}
