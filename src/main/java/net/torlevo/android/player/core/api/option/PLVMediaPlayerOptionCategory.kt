/*
 * Gives each category a type string and an index, which run 4, 1, 2 in declaration order.
 */
package net.torlevo.android.player.core.api.option

/**
 * 播放器参数分类
 */
enum class PLVMediaPlayerOptionCategory(val type:String, val index:Int){
    CATEGORY_PLAYER("player",4),
    CATEGORY_FORMAT("format",1),
    CATEGORY_CODEC("codec",2)
}
