/*
 * Renders a variant type code as readable text via Variant.typeToString.
 */
package com.tencent.wemeet.sdk.appcommon

internal val AssertTypesNameMapper: (Int) -> CharSequence = { Variant.typeToString(it) }
