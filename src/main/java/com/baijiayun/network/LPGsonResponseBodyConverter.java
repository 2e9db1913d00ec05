/*
 * Parses a response body into the target type, rejects content left after the JSON value, and
 * turns LPShortResult error numbers into HttpException. The body is closed whether parsing
 * succeeds or throws.
 */
package com.baijiayun.network;

import com.baijiayun.network.model.LPShortResult;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class LPGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
  public final Gson gson;
  public final TypeAdapter<T> adapter;

  public LPGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override public T convert(ResponseBody value) throws IOException {
    JsonReader jsonReader = gson.newJsonReader(value.charStream());

    try {

      T result = adapter.read(jsonReader);
      // Content after the first JSON value, such as two objects in a row, is treated as an error
      // and not ignored.
      if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
        throw new JsonIOException("JSON document was not fully consumed.");
      }

      // The check is skipped while CODE_SUCCESS is negative; its starting value is -1. Example:
      // with CODE_SUCCESS set to 0, errNo 0 passes and errNo 3 throws HttpException(3, message).
      if (result instanceof LPShortResult
          && ((LPShortResult) result).errNo != OkHttpClientSingleton.CODE_SUCCESS && OkHttpClientSingleton.CODE_SUCCESS >= 0) {
        throw new HttpException(((LPShortResult) result).errNo, ((LPShortResult) result).message);
      }

      return result;
    } finally {
      value.close();
    }
  }
}
