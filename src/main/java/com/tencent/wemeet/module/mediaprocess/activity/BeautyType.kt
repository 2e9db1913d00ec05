/*
 * Beauty, filter and pendant categories, each tied to an integer type.
 */
package com.tencent.wemeet.module.mediaprocess.activity

enum class BeautyType(val type:Int) {
    Beauty(0),
    Filter(1),
    Pendant(2),
}
