/*
 * Creates the module's runtime from ArAvatarModuleConfig.
 */
package com.tencent.wemeet.module.aravatar.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime

object ArAvatarModuleRuntime : ModuleRuntime(ArAvatarModuleConfig)
