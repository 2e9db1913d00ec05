/*
 * A map from a key to a Boolean processor in which every read tells the old processor false and
 * stores a new one in its place.
 */
package com.pelnerix.mvp_core.utils

import io.reactivex.processors.BehaviorProcessor

class BehaviorMap : HashMap<String, BehaviorProcessor<Boolean>>() {
    /**
     * 通知旧的 processor 失效(false)，并为该 key 创建新的 processor
     */
    override operator fun get(key: String): BehaviorProcessor<Boolean>? {
        super.get(key)?.onNext(false)
        val behaviorSubject: BehaviorProcessor<Boolean> = BehaviorProcessor.create()
        // A missing key also gets a new entry, so get never returns null.
        put(key, behaviorSubject)
        return behaviorSubject
    }
}
