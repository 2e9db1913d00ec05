/*
 * Carries one non-null Variant as this event's only payload.
 */
package com.tencent.wemeet.sdk.event

import com.tencent.wemeet.sdk.appcommon.Variant

class VariantEvent(val data: Variant)
