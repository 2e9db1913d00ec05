/*
 * Gives ModuleRuntime the module name "company_contacts" and its router and view mappings. Each
 * getter returns the same singleton object on every read.
 */
package com.tencent.wemeet.module.companycontacts.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

object CompanyContactsModuleConfig : ModuleRuntime.ModuleConfig {
    override val moduleName: String get() = "company_contacts"
    override val routerMapping: RouterMapping get() = CompanyContactsRouterMapping
    override val viewMapping: ViewMapping get() = CompanyContactsViewMapping
}
