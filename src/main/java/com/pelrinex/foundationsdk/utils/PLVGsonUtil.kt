/*
 * Captures T's full generic type in a TypeToken for PLVGsonUtil.fromJson.
 */
package com.pelrinex.foundationsdk.utils

import com.google.gson.reflect.TypeToken

inline fun <reified T> fromJson(json: String): T? {
    return PLVGsonUtil.fromJson(object: TypeToken<T>(){}, json)
}
