/*
 * Answers build-channel questions by comparing fixed strings, so every result is constant for a
 * build. With the strings shown, isPublishChannel is true, isPrePublishChannel is false and
 * isSdkVariant is true, so isReportEnabled is false.
 */
package com.tencent.wemeet.sdk

object BuildVariant {
    fun isPublishChannel(): Boolean =
        "publish_release" == "publish_release" ||
                "publish_release" == "gray_release" ||
                "publish_release" == "pre_publish_release"

    val isPublishRelease: Boolean
        get() = "publish_release" == "publish_release"

    val isPrePublishChannel: Boolean
        get() = "publish_release" == "pre_publish_release"

    fun isDebugChannel(): Boolean =
        "publish_release" == "debug" || "publish_release" == "null"

    val isSdkVariant: Boolean
        get() = "Sdk" == "Sdk" || "Sdk" == "PrivateSdk"

    fun isReportEnabled(): Boolean =
            ((!isPublishChannel()) || isPrePublishChannel) && (!isSdkVariant)

    fun getBuildCode(): String = "0"
}
