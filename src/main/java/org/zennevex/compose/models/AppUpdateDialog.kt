/*
 * Holds the text of an app-update prompt, read from short serialized keys.
 */
package org.zennevex.compose.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode to these defaults.
 */
@Serializable
data class AppUpdateDialog(
    @SerialName("key0")
    val message: String = "",
    @SerialName("key1")
    val confirmText: String = "立即更新",
    @SerialName("key2")
    val cancelText: String = "下次再说"
)
