/*
 * The docs module's runtime instance, built from the DocsModuleConfig description.
 */
package com.tencent.wemeet.module.docs.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime

object DocsModuleRuntime : ModuleRuntime(DocsModuleConfig) {
}
