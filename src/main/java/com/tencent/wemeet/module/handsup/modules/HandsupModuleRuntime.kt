/*
 * Creates the handsup module's runtime from its configuration object.
 */
package com.tencent.wemeet.module.handsup.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime

object HandsupModuleRuntime : ModuleRuntime(HandsupModuleConfig)
