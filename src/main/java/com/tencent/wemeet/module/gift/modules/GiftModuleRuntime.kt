/*
 * Creates the gift module's ModuleRuntime from the GiftModuleConfig settings.
 */
package com.tencent.wemeet.module.gift.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime

object GiftModuleRuntime : ModuleRuntime(GiftModuleConfig)
