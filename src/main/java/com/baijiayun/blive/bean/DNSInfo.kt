/*
 * Gson model whose fields are nullable and default to null; ws is read from key ws1 or ws.
 */
package com.baijiayun.blive.bean

import com.google.gson.annotations.SerializedName

data class DNSInfo(val bjy:String?=null, val tc:String?=null,
    @SerializedName(value = "ws1",alternate = ["ws"])   val ws:String?=null)
