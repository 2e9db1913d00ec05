/*
 * Holds a user's id, role type and an integer code together.
 */
package com.baijiayun.blive.bean

import com.baijiayun.blive.context.BLiveDef

data class User(
    val code: Int,
    val userId: String,
    val roleType: BLiveDef.BLiveRoleType
)
