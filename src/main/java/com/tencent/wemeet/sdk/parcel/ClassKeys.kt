/*
 * Wraps a Class in an ElementDescriptor so it can go into a Parcel.
 */
package com.tencent.wemeet.sdk.parcel

fun Class<*>.toParcelable(): ElementDescriptor = ElementDescriptor(this)
