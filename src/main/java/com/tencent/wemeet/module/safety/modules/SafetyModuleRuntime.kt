/*
 * Creates the safety module's runtime from SafetyModuleConfig, which supplies its name and
 * mappings.
 */
package com.tencent.wemeet.module.safety.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime

object SafetyModuleRuntime : ModuleRuntime(SafetyModuleConfig)
