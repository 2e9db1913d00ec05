/*
 * Module runtime for login, built from the login module config.
 */
package com.tencent.wemeet.module.login.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime

object LoginModuleRuntime : ModuleRuntime(LoginModuleConfig)
