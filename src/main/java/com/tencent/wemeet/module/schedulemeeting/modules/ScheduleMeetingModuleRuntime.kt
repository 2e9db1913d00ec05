/*
 * Binds the module's configuration to one module-wide ModuleRuntime object.
 */
package com.tencent.wemeet.module.schedulemeeting.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime

object ScheduleMeetingModuleRuntime : ModuleRuntime(ScheduleMeetingModuleConfig)
