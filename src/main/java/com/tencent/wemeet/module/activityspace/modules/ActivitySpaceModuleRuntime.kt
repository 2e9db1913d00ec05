/*
 * Builds the activity space runtime from ActivitySpaceModuleConfig; the object adds nothing of its
 * own.
 */
package com.tencent.wemeet.module.activityspace.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime

object ActivitySpaceModuleRuntime: ModuleRuntime(ActivitySpaceModuleConfig) {

}
