package com.pelrinex.foundationsdk.rx;

import android.util.Pair;

import com.google.gson.Gson;
import com.pelrinex.foundationsdk.utils.PLVUtils;

import io.reactivex.functions.Function;

import java.lang.reflect.Method;

/**
 * Turns the data of an answer into its model: accept gives the answer's raw data and whether it
 * is encrypted; encrypted data is decrypted and read as JSON, plain data read into the model class
 * when it is not one yet. The model is put back with the answer's setData, and the answer passed on.
 */
public abstract class PLVRxEncryptDataFunction<T> implements Function<T, T> {
    private static final Gson GSON = new Gson();
    private final Class<?> dataClass;

    public PLVRxEncryptDataFunction(Class<?> dataClass) {
        this.dataClass = dataClass;
    }

    public abstract Pair<Object, Boolean> accept(T t);

    @Override
    public T apply(T t) throws Exception {
        Pair<Object, Boolean> raw = accept(t);
        Object data = raw.first;
        if (data == null || dataClass.isInstance(data)) {
            return t;
        }
        Object model;
        if (Boolean.TRUE.equals(raw.second) && data instanceof String) {
            model = GSON.fromJson(PLVUtils.parseEncryptData((String) data), dataClass);
        } else if (data instanceof String) {
            model = GSON.fromJson((String) data, dataClass);
        } else {
            model = GSON.fromJson(GSON.toJsonTree(data), dataClass);
        }
        Method setData = t.getClass().getMethod("setData", Object.class);
        setData.invoke(t, model);
        return t;
    }
}
