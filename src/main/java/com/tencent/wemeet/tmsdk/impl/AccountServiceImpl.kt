package com.tencent.wemeet.tmsdk.impl

import com.tencent.wemeet.tmsdk.api.AccountService

/**
 * 账号服务
 */
class AccountServiceImpl : AccountServiceCommonImpl(), AccountService
