/*
 * Singleton runtime built from MediaProcessModuleConfig's name and mappings.
 */
package com.tencent.wemeet.module.mediaprocess.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime

object MediaProcessModuleRuntime : ModuleRuntime(MediaProcessModuleConfig)
