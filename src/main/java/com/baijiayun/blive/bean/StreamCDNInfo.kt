/*
 * Stream addresses for one resolution in rtmp, flv and m3u8, plus optional DNS entries.
 */
package com.baijiayun.blive.bean

import com.baijiayun.blive.context.BLiveDef

data class StreamCDNInfo(
        val resolution:BLiveDef.BLiveResolution,
        val rtmpUrl:String,
        val flvUrl:String,
        val m3u8Url:String,
        val httpDnsUrl:List<DNSInfo>? = null)
