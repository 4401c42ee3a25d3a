/*
 * Retrofit converter factory: for each response type Retrofit asks about, it wraps a Gson adapter
 * for that type, together with the Context given to create, in a MyGsonResponseBodyConverter.
 */
package com.belviria.guoxue.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 把每个响应交给 MyGsonResponseBodyConverter
 */
public class MyGsonConverter extends Converter.Factory {

    private final Gson gson = new Gson();
    private final Context mContext;

    private MyGsonConverter(Context context) {
        this.mContext = context;
    }

    public static MyGsonConverter create(Context context) {
        return new MyGsonConverter(context);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // TypeToken.get keeps the generic arguments, so the adapter decodes the full parameterized
        // type.
        return new MyGsonResponseBodyConverter<>(gson.getAdapter(TypeToken.get(type)), mContext);
    }
}
