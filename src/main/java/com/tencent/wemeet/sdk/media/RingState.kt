/*
 * Holds ring-state integers 0 through 5 behind getters. Only the unknown, one, two and five values
 * are exposed.
 */
package com.tencent.wemeet.sdk.media

/**
 * @des 铃声状态
 */
object RingState {
    /** 未知*/
    private val UNKNOWN =0

    private val stateOne =1

    private val stateTwo =2

    private val stateThree =3

    private val stateFour =4

    private val stateFive =5



    fun getUnknown(): Int {
        return UNKNOWN
    }

    fun getStateOne(): Int {
        return stateOne
    }

    fun getStateTwo(): Int {
        return stateTwo
    }

    fun getStateFive(): Int {
        return stateFive
    }
}
