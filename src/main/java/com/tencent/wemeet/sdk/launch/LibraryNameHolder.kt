/*
 * Names of the native libraries that LazyLibraryLoadTask loads, in order, after launch.
 */
package com.tencent.wemeet.sdk.launch

/**
 * 依赖库文件持有类
 *
 */
object LibraryNameHolder {

    val libraryNames =
        listOf(
            "ImSDK_Meeting",
            "xnn_invoker"
        )

}
