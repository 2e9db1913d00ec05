package com.tencent.wemeet.sdk.launch

/**
 * 会议进程启动后初始化 qbSdk，与 web 进程的 [WebQbsdkTask] 设置相同
 */
class MainQbSdkInitTask(name: String = "MainQbSdkInitTask") : WebQbsdkTask(name)
