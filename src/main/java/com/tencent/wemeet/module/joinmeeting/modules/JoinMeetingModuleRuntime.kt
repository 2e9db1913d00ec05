/*
 * Creates the module's single ModuleRuntime instance from JoinMeetingModuleConfig.
 */
package com.tencent.wemeet.module.joinmeeting.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime

object JoinMeetingModuleRuntime : ModuleRuntime(JoinMeetingModuleConfig)
