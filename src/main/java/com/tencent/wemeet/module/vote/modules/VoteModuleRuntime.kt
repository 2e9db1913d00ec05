/*
 * Builds the vote module's runtime singleton from VoteModuleConfig.
 */
package com.tencent.wemeet.module.vote.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime

object VoteModuleRuntime : ModuleRuntime(VoteModuleConfig)
