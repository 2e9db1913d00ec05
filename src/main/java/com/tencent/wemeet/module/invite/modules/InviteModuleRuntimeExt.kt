/*
 * Exposes the invite runtime singleton as an extension on ModuleRuntime's companion.
 */
package com.tencent.wemeet.module.invite.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime

internal val ModuleRuntime.Companion.inviteModuleRuntime: ModuleRuntime
    get() = InviteModuleRuntime
