/*
 * Login request for a room and user; extra defaults to a fresh BLiveExtraParams and stays mutable
 * after construction.
 */
package com.baijiayun.blive.bean

import com.baijiayun.blive.context.BLiveDef

data class LoginReq(val roomId:String,
                    val userId:String,
                    val role:Int,
                    val token:String,
                    var extra:BLiveDef.BLiveExtraParams = BLiveDef.BLiveExtraParams()
                    )
