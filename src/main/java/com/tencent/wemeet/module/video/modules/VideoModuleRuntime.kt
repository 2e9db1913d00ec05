/*
 * Runtime for the video module, set up only by VideoModuleConfig.
 */
package com.tencent.wemeet.module.video.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime

object VideoModuleRuntime : ModuleRuntime(VideoModuleConfig)
