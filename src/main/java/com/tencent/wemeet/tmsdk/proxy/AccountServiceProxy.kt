package com.tencent.wemeet.tmsdk.proxy

import com.tencent.wemeet.tmsdk.api.AccountService

/**
 * 账号服务代理实现类
 * 继承自 AccountServiceCommonProxy，实现 AccountService 接口
 */
class AccountServiceProxy : AccountServiceCommonProxy(), AccountService
