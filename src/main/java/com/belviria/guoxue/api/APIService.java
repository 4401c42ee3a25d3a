/*
 * Builds and caches the Retrofit clients that every service interface here is created from, with
 * one factory method per service. The main client is built once, on its first use. Its OkHttp
 * chain first adds token, uid and session-cookie headers to each request and rewrites non-200
 * replies, then runs a body-level logging interceptor. That logger also copies a JSESSIONID seen
 * in any logged header line into the static field and into shared preferences, so the id feeds the
 * Cookie header of later requests. Two more clients are built the same lazy way with only logging
 * and plain Gson, both aimed at the Weibo API host.
 */
package com.belviria.guoxue.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.belviria.guoxue.api.Service.AliOSSService;
import com.belviria.guoxue.api.Service.ChantService;
import com.belviria.guoxue.api.Service.ChatSevice;
import com.belviria.guoxue.api.Service.CommonService;
import com.belviria.guoxue.api.Service.MallService;
import com.belviria.guoxue.api.Service.MasterService;
import com.belviria.guoxue.api.Service.MyService;
import com.belviria.guoxue.api.Service.MyWorksService;
import com.belviria.guoxue.api.Service.PayService;
import com.belviria.guoxue.api.Service.PushService;
import com.belviria.guoxue.api.Service.TestUp;
import com.belviria.guoxue.api.Service.UserService;
import com.belviria.guoxue.api.Service.WeiBoService;
import com.belviria.guoxue.model.Constant;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import widget.SharedPreferencesUtils;

/**
 * Retrofit 创建API类
 */
public class APIService {

    /**
     * Lazily built singletons: each is created on the first call of its builder method and reused
     * afterwards, so the Context and preference values seen on that first call are the ones the
     * client keeps.
     */
    private static Retrofit mRetrofit;
    private static Retrofit weiBoRetrofit;
    private static Retrofit qqRetrofit;

    /**
     * Session id last captured from a log line; while it is still empty, the Cookie header falls
     * back to the value stored in shared preferences.
     */
    public static String JSESSIONID = "";


    /**
     * Returns the shared client for the app's own API, building it on first use.
     */
    private static Retrofit retrofit(final Context mContext) {
        OkHttpClient mOkHttpClient;
        if (mRetrofit == null) {
            // Each line the logging interceptor emits passes through here in order: session-id
            // capture, an opening banner, the line itself unless it holds the session id or the
            // token, then a closing banner.
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    // 从日志行中取出并保存会话 id
                    if (message.contains("JSESSIONID")) {
                        // Greedy: captures the longest span of up to 32 characters after
                        // 'JSESSIONID=' that is followed by ';'. A header with no ';' within that
                        // reach yields null, and the stored id stays unchanged.
                        Pattern compile = Pattern.compile("JSESSIONID=(.{0,32});");
                        Matcher matcher = compile.matcher(message);
                        String sessionId = matcher.find() ? matcher.group(1) : null;
                        // An empty capture, as in 'JSESSIONID=;', is ignored so it never
                        // overwrites an id already held.
                        if (!TextUtils.isEmpty(sessionId)) {

                            JSESSIONID = sessionId;
                            // Persisted so that a new process, whose static field starts empty,
                            // can still send the cookie.
                            SharedPreferencesUtils.setParam(mContext, Constant.SP.JSESSIONID, JSESSIONID);
                        }
                    }
                    // In the logger's output '-->' marks request lines and '<--' marks response
                    // lines; the 'http' and 'ms' checks pick out the first line of each block,
                    // which carries the URL and the timing.
                    if (message.contains("-->") && message.contains("http")) {
                        Log.e("", "\r\n\r\n\r\n");
                        Log.e("okhttp开始请求", "------------------------------------------------------------------------------------------------------");
                    }
                    if (message.contains("<--") && message.contains("ms")) {
                        Log.e("", "\r\n\r\n\r\n");
                        Log.e("okhttp开始响应", "------------------------------------------------------------------------------------------------------");
                    }

                    // 不输出会话 id 与令牌
                    if (!message.contains("JSESSIONID") && !message.contains("GxToken")) {
                        Log.e("okhttp　　　　　", "" + message);
                    }
                    // '--> END' and '<-- END' close each request block and each response block.
                    if (message.contains("-->") && message.contains("END")) {
                        Log.e("okhttp结束请求", "------------------------------------------------------------------------------------------------------");
                        Log.e("", "\r\n\r\n\r\n");
                    }
                    if (message.contains("<--") && message.contains("END")) {
                        Log.e("okhttp结束响应", "------------------------------------------------------------------------------------------------------");
                        Log.e("", "\r\n\r\n\r\n");
                    }


                }
            });

            // BODY level logs headers as well as full bodies, and seeing header lines is what lets
            // the session capture above work; a level that omits headers would stop it.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            mOkHttpClient = new OkHttpClient
                    .Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // Token, uid and the stored cookie are read from preferences on every
                            // request, so new values after a login apply without rebuilding the
                            // client; the static JSESSIONID wins whenever it is non-empty.
                            Request request = chain.request().newBuilder()
                                    .addHeader("GxToken+", SharedPreferencesUtils.getParam(mContext, Constant.SP.GxToken, "").toString() + "+")
                                    .addHeader("uid", SharedPreferencesUtils.getParam(mContext, Constant.SP.uid, "").toString())
                                    .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                                    .addHeader("Accept-Encoding", "gzip, deflate")
                                    .addHeader("Connection", "keep-alive")
                                    .addHeader("Accept", "*/*")

                                    .addHeader("Cookie", TextUtils.isEmpty(JSESSIONID) ? "JSESSIONID=" + SharedPreferencesUtils.getParam(mContext, Constant.SP.JSESSIONID, "").toString() + ";" : "JSESSIONID=" + JSESSIONID + ";")

                                    .build();
                            Response response = chain.proceed(request);

                            // 非 200 的响应统一改为带错误提示的 200 响应
                            if (response.code() != 200) {
                                ResponseBody originalBody = response.body();
                                response = new Response.Builder()
                                        .code(200)
                                        .body(ResponseBody.create(originalBody.contentType(), "服务器错误！"))
                                        .request(request)
                                        .protocol(Protocol.HTTP_1_0)
                                        .build();
                                // The original body is closed once its content type has been taken
                                // for the replacement, which releases the connection.
                                originalBody.close();
                            }
                            return response;
                        }
                    })
                    .addInterceptor(loggingInterceptor)
                    .retryOnConnectionFailure(true)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .build();

            // The base URL is APIs.BASE_URL, fixed when this client is first built.
            String baseUrl = (boolean) SharedPreferencesUtils.getParam(mContext, Constant.SP.Api, false) ? APIs.BASE_URL : APIs.BASE_URL;

            // Unlike the Weibo clients, this one converts with MyGsonConverter built from the
            // Context; the RxJava adapter lets service methods return rx types such as Observable.
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(mOkHttpClient)
                    .addConverterFactory(MyGsonConverter.create(mContext))
                    .build();
        }


        return mRetrofit
                ;
    }

    /**
     * Client for the Weibo host. It has no added headers and no status rewrite, uses plain Gson
     * and a 15-second connect timeout, and its interceptor passes each request on unchanged.
     */
    private static Retrofit retrofitWeibo(final Context mContext) {
        OkHttpClient mOkHttpClient;
        if (weiBoRetrofit == null) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    Log.e("WeiBo", message);
                }
            });
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            mOkHttpClient = new OkHttpClient
                    .Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request().newBuilder()
                                    .build();
                            Response response = chain.proceed(request);
                            return response;
                        }
                    })
                    .addInterceptor(loggingInterceptor)
                    .retryOnConnectionFailure(true)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .build();

            weiBoRetrofit = new Retrofit.Builder()
                    .baseUrl("https://api.weibo.com")
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(mOkHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return weiBoRetrofit;
    }

    /**
     * Built the same way as the Weibo client and also pointed at the Weibo host, with its own
     * cached instance.
     */
    private static Retrofit retrofitQq(final Context mContext) {
        OkHttpClient mOkHttpClient;
        if (qqRetrofit == null) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    Log.e("WeiBo", message);
                }
            });
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            mOkHttpClient = new OkHttpClient
                    .Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request().newBuilder()
                                    .build();
                            Response response = chain.proceed(request);
                            return response;
                        }
                    })
                    .addInterceptor(loggingInterceptor)
                    .retryOnConnectionFailure(true)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .build();

            qqRetrofit = new Retrofit.Builder()
                    .baseUrl("https://api.weibo.com")
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(mOkHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return qqRetrofit;
    }

    /**
     * Each factory asks Retrofit for a new proxy of the interface, but the underlying client is
     * shared, so after the first build these calls do not rebuild the OkHttp stack.
     */
    public static UserService createUserService(Context mContext) {
        return retrofit(mContext).create(UserService.class);
    }

    public static AliOSSService createOSSService(Context mContext) {
        return retrofit(mContext).create(AliOSSService.class);//阿里云图片服务
    }

    public static CommonService createCommonService(Context mContext) {
        return retrofit(mContext).create(CommonService.class);
    }


    public static ChantService createChantService(Context mContext) {
        return retrofit(mContext).create(ChantService.class);
    }

    public static PayService createPayService(Context mContext) {
        return retrofit(mContext).create(PayService.class);
    }

    public static MyWorksService createMyWorkService(Context mContext) {
        return retrofit(mContext).create(MyWorksService.class);
    }

    public static MallService createMallService(Context mContext) {
        return retrofit(mContext).create(MallService.class);
    }

    public static MyService createMyService(Context mContext) {
        return retrofit(mContext).create(MyService.class);
    }

    public static TestUp createMyUpService(Context myContext) {
        return retrofit(myContext).create(TestUp.class);
    }
    public static ChatSevice createChat(Context mContext) {
        return retrofit(mContext).create(ChatSevice.class);
    }

    /**
     * Only this factory goes through the Weibo client; the other factories use the main client
     * with its headers and status rewrite.
     */
    public static WeiBoService createWeiBoService(Context mContext) {
        return retrofitWeibo(mContext).create(WeiBoService.class);
    }
    public static MasterService createMasterService(Context mContext) {
        return retrofit(mContext).create(MasterService.class);
    }
    public static PushService createPushService(Context mContext) {
        return retrofit(mContext).create(PushService.class);
    }

}
