/*
 * Holds a view model type and the module whose runtime builds it; of picks SELF, ofApp picks APP.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

/**
 * 每个 [StatefulViewModel] 实例都具有一个元数据，在创建时确定，其中的内容固定不变
 */
class ViewModelMetadata internal constructor(
    val type: Int,
    val module: Module = Module.SELF
) {
    companion object {
        fun of(type: Int) = ViewModelMetadata(type)
        fun ofApp(type: Int) = ViewModelMetadata(type, Module.APP)
    }
}
