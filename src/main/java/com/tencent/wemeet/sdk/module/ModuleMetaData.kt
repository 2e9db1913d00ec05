/*
 * Name and version pair; ModuleManager stores records under the name.
 */
package com.tencent.wemeet.sdk.module

data class ModuleMetaData(val name: String, val version: String)
