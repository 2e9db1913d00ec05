/*
 * Stores variants in a Bundle as parcelable copies; a null Variant stores null.
 */
@file:JvmName("VariantKt")

package com.tencent.wemeet.sdk.appcommon

import android.os.Bundle

fun Bundle.putVariant(key: String, value: Variant.VariantSubclass) = putParcelable(key, value.variant.copy())

fun Bundle.putVariant(key: String, value: Variant?) = putParcelable(key, value?.copy())
