/*
 * A remote service that additionally requires running in the web process.
 */
package com.tencent.wemeet.ipc

/**
 * web 进程的远端服务
 * */
class WebCommunicateService : RemoteCommunicateService() {
    init {
        RemoteProcessHelper.requireWebProcess("WebCommunicateService")
    }

    companion object
}
