/*
 * Generic response wrapper; isSuccess() holds only for code 200.
 */
package com.baijiayun.blive.bean

class ResponModel<T> {
    var code = 0
    var msg:String?= null
    var data:T?=null
    fun isSuccess() = code == 200
}
