package com.tencent.wemeet.module.rest.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime

/**
 * rest模块运行时
 */
internal object RestModuleRuntime : ModuleRuntime(RestModuleConfig)
