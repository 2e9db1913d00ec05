/*
 * Describes the chat module to ModuleRuntime: its name, router table and view table, each returned
 * from a fixed value on every access.
 */
package com.tencent.wemeet.module.chat.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

class ChatModuleConfig private constructor() : ModuleRuntime.ModuleConfig {

    companion object {
        /**
         * The only instance, since the constructor is private.
         */
        val CONFIG: ChatModuleConfig = ChatModuleConfig()
    }

    override val moduleName: String
        get() = "chat"

    override val routerMapping: RouterMapping
        get() = ChatRouterMapping.ROUTER_MAPPING

    override val viewMapping: ViewMapping
        get() = ChatViewMapping.VIEW_MAPPING
}
