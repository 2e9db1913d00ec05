/*
 * Mix stream task keyed by roomId and taskId; the other fields are mutable and have defaults, with
 * timeout 1.
 */
package com.baijiayun.blive.bean

class MixSteamAddressBean(
        val roomId:String,
        val taskId:String,
        var pull:Boolean = false,
        var index:Int = 0,
        var streamList:List<String>? = null,
        var streamResolutionList:List<StreamResolution>? = null,
        var timeout:Int = 1
)
