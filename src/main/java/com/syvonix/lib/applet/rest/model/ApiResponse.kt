package com.syvonix.lib.applet.rest.model

/**
 * The envelope every store API answers with: errcode 0 on success, then [data] carries the
 * payload; otherwise [error] tells why.
 */
class ApiResponse<T>(
    val errcode: Int = 0,
    val error: String? = null,
    val data: T? = null
) {

    fun isOk(): Boolean = errcode == 0

    override fun toString(): String = "ApiResponse(errcode=$errcode, error=$error, data=$data)"

    /** The hash of the answer, sent back with the next request so an unchanged applet is not sent again. */
    var hashcode: String? = null
}
