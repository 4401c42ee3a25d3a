/*
 * Turns each response body into the target type by first reading the JSON 'code'. A body with code
 * "200" or "401" is parsed whole; any other code is rebuilt as an HttpResult holding only code and
 * message, so data is dropped. A non-null 'push' object then raises a notification. Parse
 * failures, including a body that is not JSON, come back as a code "502" result with the raw body
 * as message instead of an exception.
 */
package com.belviria.guoxue.api;

import android.content.Context;

import com.belviria.guoxue.notification.NotificationUtils;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.orhanobut.logger.Logger;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Converter;

final class MyGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private Context mContext;
    private final TypeAdapter<T> adapter;

    MyGsonResponseBodyConverter(TypeAdapter<T> adapter, Context context) {
        this.mContext = context;
        this.adapter = adapter;
    }


    @Override
    public T convert(ResponseBody value) throws IOException {
        // The whole body is read once here, since it cannot be read again; every later step works
        // from this string.
        String string = value.string().toString();
        T tmp = null;
        try {
            JSONObject j = new JSONObject(string);
            if (j.getString("code").equals(APIs.StatusCode.STATUS_OK) || j.getString("code").equals(APIs.StatusCode.STATUS_NOT_COMPLETE)) {
                tmp = adapter.fromJson(string);

            } else {
                // 其他状态码只保留 code 和 message
                HttpResult<String> httpResult = new HttpResult<>();
                httpResult.setCode(j.getString("code"));
                httpResult.setData(null);
                httpResult.setMessage(j.getString("message"));
                // Rebuilding through Gson with data set to null lets a reply whose data shape does
                // not match T still convert.
                tmp = adapter.fromJson(new Gson().toJson(httpResult));
            }

            // Push handling runs after the result is built, so a push object missing 'type' or
            // 'content' throws into the catch and replaces the parsed result with a "502" one.
            if (!j.isNull("push")) {
                JSONObject push = j.getJSONObject("push");

                String type = push.getString("type");
                String content = push.getString("content");
                NotificationUtils.NotificationType notificationType = NotificationUtils.NotificationType.TEXT;
                // Types other than "LINK" and "TEXT" keep the TEXT default.
                if (type.equals("LINK")) {
                    notificationType = NotificationUtils.NotificationType.LINK;
                } else if (type.equals("TEXT")) {
                    notificationType = NotificationUtils.NotificationType.TEXT;
                }

                NotificationUtils.show(mContext, content, notificationType);

            }

        } catch (Exception e) {
            Logger.e("解析错误,返回结果:\r\n" + e.getMessage());

            // For example, the '服务器错误！' text that the main client substitutes for a non-200 reply
            // is not JSON, so it ends up here as code "502" with that text as its message.
            HttpResult<Object> httpResult = new HttpResult<>();
            httpResult.setCode("502");
            httpResult.setData(null);
            httpResult.setMessage(string);
            String result = new Gson().toJson(httpResult);
            tmp = adapter.fromJson(result);

        } finally {
            // Closes the body whether parsing succeeded or failed.
            value.close();
        }
        return tmp;
    }

}
