/*
 * Normal and load-more kinds, each carrying a fixed integer type.
 */
package com.tencent.wemeet.module.mediaprocess.activity

enum class BeautyViewModelType(val type: Int) {
    Normal(0),
    LoadMore(1),
}
