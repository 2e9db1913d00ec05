/*
 * Singleton module runtime built from SimInterpretModuleConfig's name and mappings.
 */
package com.tencent.wemeet.module.siminterpret.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime

object SimInterpretModuleRuntime : ModuleRuntime(SimInterpretModuleConfig)
