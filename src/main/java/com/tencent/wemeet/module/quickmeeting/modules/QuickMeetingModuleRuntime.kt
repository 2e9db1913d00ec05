/*
 * Binds this module's ModuleRuntime singleton to QuickMeetingModuleConfig.
 */
package com.tencent.wemeet.module.quickmeeting.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime

object QuickMeetingModuleRuntime : ModuleRuntime(QuickMeetingModuleConfig)
