/*
 * Defines playback policies that a ringtone player asks whether to request audio focus on start
 * and again after losing focus. AlwaysPolicy requests on every start and never after a loss.
 * CountPolicy answers both questions from one shared counter, so DefaultMediaOptions grants two
 * requests in total.
 */
package com.tencent.wemeet.sdk.media

/**
 * 该类声明在播放音乐前配置的选项，主要为播放策略
 */
interface MediaOptions {

    /**
     * 最多请求两次焦点的策略
     */
    class DefaultMediaOptions : CountPolicy(2)

    /**
     * 返回 [RingtonePlayer] 在开始播放时是否需要获取音频焦点
     */
    fun shouldRequestFocusOnStart(): Boolean

    /**
     * 返回 [RingtonePlayer] 在失去音频焦点后是否需要重新请求音频焦点，默认不请求
     */
    fun shouldRequestFocusOnFocusLoss(): Boolean = false

    /**
     * 该策略表示开始播放时总是需要获取焦点
     */
    object AlwaysPolicy : MediaOptions {
        override fun shouldRequestFocusOnStart(): Boolean = true
    }

    /**
     * 临时焦点有效策略，该策略我们认为临时焦点最多只请求指定次数
     * 注意，由于该策略内部持有个 Int 类型的数字用于保存当前的临时焦点请求次数，
     * 因此不要重复使用 [CountPolicy]，对于不同的模块要使用不同的 [CountPolicy]
     */
    open class CountPolicy(private val limit: Int) : MediaOptions {
        private var count = 0

        override fun shouldRequestFocusOnStart(): Boolean {
            // Once count reaches limit (after two grants when limit is 2), every later call
            // returns false. A limit of 0 or less never grants.
            if (count >= limit) {
                return false
            }
            ++count
            return true
        }

        override fun shouldRequestFocusOnFocusLoss(): Boolean {
            return shouldRequestFocusOnStart()
        }
    }
}
