/*
 * Holds one agent entry with location, delay and url, compared by value.
 */
package com.baijiayun.blive.bean

data class Agent(val location:String,val delay:Int,val url:String)
