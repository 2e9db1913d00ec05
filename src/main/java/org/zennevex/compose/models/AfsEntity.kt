package org.zennevex.compose.models

import kotlinx.serialization.Serializable

/**
 * Empty-string defaults let decoding succeed when either field is missing.
 */
@Serializable
data class AfsEntity(
    val sceneId: String = "",
    val captchaVerifyParam: String = ""
)
