package com.tencent.wemeet.module.audio.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime

/**
 * Audio 模块的运行时实现
 */
object AudioModuleRuntime : ModuleRuntime(AudioModuleConfig)
