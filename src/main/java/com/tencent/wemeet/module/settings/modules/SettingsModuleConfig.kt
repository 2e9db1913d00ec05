/*
 * Describes the settings module to ModuleRuntime by its name plus the router and view tables.
 * SettingsModuleRuntime is built from it, and each getter returns the same singleton.
 */
package com.tencent.wemeet.module.settings.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

object SettingsModuleConfig : ModuleRuntime.ModuleConfig {
  override val moduleName: String get() = "settings"
  override val routerMapping: RouterMapping get() = SettingsRouterMapping
  override val viewMapping: ViewMapping get() = SettingsViewMapping
}
