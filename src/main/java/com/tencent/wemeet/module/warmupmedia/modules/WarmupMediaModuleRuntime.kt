/*
 * Single shared ModuleRuntime instance built from WarmupMediaModuleConfig.
 */
package com.tencent.wemeet.module.warmupmedia.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime

object WarmupMediaModuleRuntime: ModuleRuntime(WarmupMediaModuleConfig)
