/*
 * Retrofit converter factory that parses response bodies and writes request bodies with one shared
 * Gson instance. It looks up a Gson type adapter for each declared type. Responses go through
 * LPGsonResponseBodyConverter, which also turns LPShortResult error numbers into exceptions. Both
 * methods return a converter for every type, so converter factories registered after this one are
 * never asked to handle bodies.
 */
package com.baijiayun.network;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class LPGsonConverterFactory extends Converter.Factory {

  /**
   * Uses a Gson with default settings.
   */
  public static LPGsonConverterFactory create() {
    return create(new Gson());
  }

  public static LPGsonConverterFactory create(Gson gson) {
    // Rejecting null here makes the failure show up at setup instead of on the first request.
    if (gson == null) throw new NullPointerException("gson == null");
    return new LPGsonConverterFactory(gson);
  }

  public final Gson gson;

  public LPGsonConverterFactory(Gson gson) {
    this.gson = gson;
  }

  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(Type type,
      Annotation[] annotations, Retrofit retrofit) {
    // Gson throws here if it cannot build an adapter for the type.
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new LPGsonResponseBodyConverter<>(gson, adapter);
  }

  @Override
  public Converter<?, RequestBody> requestBodyConverter(Type type,
      Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new LPGsonRequestBodyConverter<>(gson, adapter);
  }
}
