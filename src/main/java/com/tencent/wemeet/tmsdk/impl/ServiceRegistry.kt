/*
 * Keeps one proxy and one implementation per service type, each built on first request and cached
 * in a map. createProxy makes proxies one type at a time. Implementations for the four
 * non-internal types are all created together on the first miss, while the internal one is created
 * on its own. Both getters are synchronized on this object, so concurrent first calls share one
 * instance.
 */
package com.tencent.wemeet.tmsdk.impl

import com.tencent.wemeet.tmsdk.ipc.Const
import com.tencent.wemeet.tmsdk.ipc.Const.ServiceType.TYPE_ACCOUNT
import com.tencent.wemeet.tmsdk.ipc.Const.ServiceType.TYPE_COMMON
import com.tencent.wemeet.tmsdk.ipc.Const.ServiceType.TYPE_INTERNAL
import com.tencent.wemeet.tmsdk.ipc.Const.ServiceType.TYPE_IN_MEETING
import com.tencent.wemeet.tmsdk.ipc.Const.ServiceType.TYPE_PRE_MEETING
import com.tencent.wemeet.tmsdk.ipc.IpcService
import com.tencent.wemeet.tmsdk.ipc.ServiceProxy
import com.tencent.wemeet.tmsdk.proxy.AccountServiceProxy
import com.tencent.wemeet.tmsdk.proxy.CommonServiceProxy
import com.tencent.wemeet.tmsdk.proxy.InMeetingServiceProxy
import com.tencent.wemeet.tmsdk.proxy.InternalServiceProxy
import com.tencent.wemeet.tmsdk.proxy.PreMeetingServiceProxy

/**
 * 服务的注册
 * 如需新增服务类型，请在此处完成注册
 */
object ServiceRegistry {

    /**
     * Filled only by getServiceImpl. Reads and writes happen only inside synchronized methods.
     */
    private val serviceImpls = mutableMapOf<Const.ServiceType, IpcService>()
    private val proxies = mutableMapOf<Const.ServiceType, ServiceProxy>()


    /**
     * putAll replaces any existing entries for these four types, so it is called only when the
     * requested type is missing.
     */
    private fun registerServiceImpls() {
        serviceImpls.putAll(mapOf(
            TYPE_COMMON to CommonServiceImpl(),
            TYPE_ACCOUNT to AccountServiceImpl(),
            TYPE_PRE_MEETING to PreMeetingServiceImpl(),
            TYPE_IN_MEETING to InMeetingServiceImpl(),
        ))
    }



    private fun createProxy(type: Const.ServiceType) = when(type) {
        TYPE_INTERNAL -> InternalServiceProxy()
        TYPE_COMMON -> CommonServiceProxy()
        TYPE_ACCOUNT -> AccountServiceProxy()
        TYPE_IN_MEETING -> InMeetingServiceProxy()
        TYPE_PRE_MEETING -> PreMeetingServiceProxy()
    }


    /**
     * 获取service代理
     */
    @Synchronized
    fun getProxy(type: Const.ServiceType): ServiceProxy {
        if(proxies[type] == null) {
            proxies[type] = createProxy(type)
        }
        return proxies[type] ?: throw IllegalArgumentException("unknown service type for type:$type")
    }


    /**
     * The service a caller in the host process uses: the proxy for the type.
     */
    fun getService(type: Const.ServiceType): ServiceProxy = getProxy(type)

    /**
     * 获取service实现
     */
    @Synchronized
    fun getServiceImpl(type: Const.ServiceType): IpcService {
        if(serviceImpls[type]  == null) {
            // TYPE_INTERNAL is not in registerServiceImpls, so it gets its own branch. Any other
            // miss fills all four entries at once.
            if(type == TYPE_INTERNAL) {
                serviceImpls[type] = InternalServiceImpl()
            }else{
                registerServiceImpls()
            }
        }
        return serviceImpls[type] ?: throw IllegalArgumentException("unknown serviceImpl type for type:$type")
    }
}
