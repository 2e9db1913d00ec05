/*
 * Wraps whatever call adapter Retrofit would otherwise choose. For Observable return types it adds
 * a flatMap step that re-emits each item and puts a plain Object in place of a null item. Other
 * return types get the next adapter unchanged. Delegation uses nextCallAdapter, which only looks
 * at factories registered after this one.
 */
package com.baijiayun.network;

import androidx.annotation.NonNull;

import io.reactivex.Observable;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class EmptyResponseCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(@NonNull Type type, @NonNull Annotation[] annotations, Retrofit retrofit) {

        // Retrofit throws if no later factory can handle the type.
        CallAdapter<?, ?> adapter = retrofit.nextCallAdapter(this, type, annotations);

        Class<?> rawType = getRawType(type);
        if (rawType == Observable.class) {
            return new EmptyResponseObservableCallAdapter((CallAdapter) adapter);
        } else {
            return adapter;
        }
    }

    /**
     * The response type comes from the delegate, so body conversion is unchanged; only the adapted
     * Observable is post-processed.
     */
    public static class EmptyResponseObservableCallAdapter implements CallAdapter<Observable<?>, Object> {

        public final CallAdapter<Observable<?>, ?> adapter;

        public EmptyResponseObservableCallAdapter(CallAdapter<Observable<?>, ?> adapter) {
            this.adapter = adapter;
        }

        @Override
        @NonNull
        public Type responseType() {
            return adapter.responseType();
        }

        @Override
        @NonNull
        public Object adapt(Call<Observable<?>> call) {
            // Each item is wrapped in a one-item Observable; a null item becomes a fresh Object
            // instead of being passed on.
            return ((Observable) adapter.adapt(call)).flatMap(o -> {
                if (o == null) {//处理response为空的请求
                    return Observable.just(new Object());
                }
                return Observable.just(o);
            });
        }
    }
}
