// Stand-in for RxCache (not served on Maven Central): makes a provider interface whose methods
// take (Observable<T> [, DynamicKey] [, EvictProvider]) and return Observable<Reply<T>>. A call
// returns the cached value (memory, then a JSON file under the persistence folder) while it is
// within the method's @LifeCache; otherwise, or when evicted, it subscribes to the observable,
// stores the value and returns it. When the source fails, a stale cached value is returned if any.
package io.rx_cache2.internal;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.LifeCache;
import io.rx_cache2.Reply;
import io.rx_cache2.Source;
import io.victoralbertos.jolyglot.JolyglotGenerics;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RxCache {
    private final File folder;
    private final JolyglotGenerics jolyglot;
    private final Map<String, Object[]> memory = new ConcurrentHashMap<>();

    private RxCache(File folder, JolyglotGenerics jolyglot) {
        this.folder = folder;
        this.jolyglot = jolyglot;
    }

    public static class Builder {
        public RxCache persistence(File cacheDirectory, JolyglotGenerics jolyglot) {
            File folder = new File(cacheDirectory, "rxcache");
            folder.mkdirs();
            return new RxCache(folder, jolyglot);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T using(Class<T> providers) {
        return (T) Proxy.newProxyInstance(providers.getClassLoader(), new Class<?>[]{providers}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            return call(method, args);
        });
    }

    /**
     * This stub always answers with Observable<Reply<T>>, whatever the method declares, unlike
     * RxCache, which also lets a provider method return Observable<T> and then emits the bare
     * data.
     */
    private Observable<Reply<Object>> call(Method method, Object[] args) {
        @SuppressWarnings("unchecked")
        Observable<Object> source = (Observable<Object>) args[0];
        String key = method.getName();
        boolean evict = false;
        boolean evictKeyOnly = false;
        for (int i = 1; i < args.length; i++) {
            if (args[i] instanceof DynamicKey) {
                key = key + "$" + ((DynamicKey) args[i]).getDynamicKey();
            } else if (args[i] instanceof EvictProvider) {
                evict = ((EvictProvider) args[i]).evict();
                evictKeyOnly = args[i] instanceof EvictDynamicKey;
            }
        }
        LifeCache life = method.getAnnotation(LifeCache.class);
        long lifeMillis = life == null ? Long.MAX_VALUE : life.timeUnit().toMillis(life.duration());
        Type p0 = method.getGenericParameterTypes()[0];
        Type dataType = p0 instanceof ParameterizedType ? ((ParameterizedType) p0).getActualTypeArguments()[0] : Object.class;
        final String entryKey = key;
        if (evict) {
            drop(evictKeyOnly ? entryKey : method.getName());
        }
        return Observable.defer(() -> {
            Object[] cached = read(entryKey, dataType);
            if (cached != null && System.currentTimeMillis() - (Long) cached[1] <= lifeMillis) {
                return Observable.just(new Reply<>(cached[0], (Source) cached[2], false));
            }
            // When the source fails, this stub always falls back to any cached value, however old.
            // RxCache does that only when the builder's useExpiredDataIfLoaderNotAvailable is set
            // to true, and by default it emits the error.
            return source.map(value -> {
                write(entryKey, value);
                return new Reply<>(value, Source.CLOUD, false);
            }).onErrorResumeNext((Throwable e) -> cached != null
                    ? Observable.just(new Reply<>(cached[0], (Source) cached[2], false))
                    : Observable.error(e));
        });
    }

    private File file(String key) {
        return new File(folder, key.replaceAll("[^A-Za-z0-9_$.-]", "_") + ".json");
    }

    private Object[] read(String key, Type type) {
        Object[] inMemory = memory.get(key);
        if (inMemory != null) {
            return new Object[]{inMemory[0], inMemory[1], Source.MEMORY};
        }
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try {
            String json = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            Object value = jolyglot.fromJson(json, type);
            memory.put(key, new Object[]{value, f.lastModified()});
            return new Object[]{value, f.lastModified(), Source.PERSISTENCE};
        } catch (Exception e) {
            return null;
        }
    }

    private void write(String key, Object value) {
        long now = System.currentTimeMillis();
        memory.put(key, new Object[]{value, now});
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write(jolyglot.toJson(value).getBytes(StandardCharsets.UTF_8));
        } catch (Exception ignored) {
            // the memory copy still serves this process
        }
    }

    private void drop(String keyOrPrefix) {
        memory.keySet().removeIf(k -> k.equals(keyOrPrefix) || k.startsWith(keyOrPrefix + "$"));
        File[] files = folder.listFiles();
        if (files != null) {
            String name = file(keyOrPrefix).getName();
            String prefix = name.substring(0, name.length() - ".json".length()) + "$";
            for (File f : files) {
                if (f.getName().equals(name) || f.getName().startsWith(prefix)) {
                    f.delete();
                }
            }
        }
    }
}
