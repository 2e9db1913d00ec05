/*
 * Pairs a module's metadata with an integer state and an optional file.
 */
package com.tencent.wemeet.sdk.module

import java.io.File

class ModuleRecord(
    val metaData: ModuleMetaData,
    val state: Int,
    private val file: File? = null
)
