// Stand-in for Jolyglot (not served on Maven Central): a JSON mapper that keeps generic types.
package io.victoralbertos.jolyglot;

import java.lang.reflect.Type;

public interface JolyglotGenerics {
    String toJson(Object src);

    <T> T fromJson(String json, Type typeOfT);
}
