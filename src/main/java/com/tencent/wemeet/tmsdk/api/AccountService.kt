package com.tencent.wemeet.tmsdk.api

/**
 * 用户账号相关API,包括
 * 1. 登录、退出、检验登录等功能
 */
interface AccountService : AccountServiceCommon
