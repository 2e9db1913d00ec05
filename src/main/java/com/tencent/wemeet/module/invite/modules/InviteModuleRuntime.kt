package com.tencent.wemeet.module.invite.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime

/**
 * 邀请模块的 ModuleRuntime 单例
 */
internal object InviteModuleRuntime : ModuleRuntime(InviteModuleConfig)
