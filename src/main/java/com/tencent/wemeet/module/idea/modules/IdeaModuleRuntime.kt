/*
 * A single runtime built from IdeaModuleConfig for this module.
 */
package com.tencent.wemeet.module.idea.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime

object IdeaModuleRuntime : ModuleRuntime(IdeaModuleConfig)
