/*
 * Singleton runtime for the web_share module, built from WebShareModuleConfig.
 */
package com.tencent.wemeet.module.webshare.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime

object WebShareModuleRuntime : ModuleRuntime(WebShareModuleConfig)
