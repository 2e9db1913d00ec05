package com.tencent.wemeet.sdk.appcommon.pooling

/**
 * 所有可以回收到对象池的对象会实现这个接口，
 */
interface PoolingObject {
    /**
     * 对象即将回到对象池触发此Callback，
     * 你可以选择在此释放掉所有内存资源
     */
    fun onBackToPool()

}
