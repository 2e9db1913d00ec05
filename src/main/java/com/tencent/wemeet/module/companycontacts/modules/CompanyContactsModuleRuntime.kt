/*
 * Single ModuleRuntime instance, configured by CompanyContactsModuleConfig.
 */
package com.tencent.wemeet.module.companycontacts.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime

object CompanyContactsModuleRuntime : ModuleRuntime(CompanyContactsModuleConfig)
