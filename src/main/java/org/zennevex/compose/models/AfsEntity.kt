package org.zennevex.compose.models

import kotlinx.serialization.Serializable

/**
 * Empty-string defaults let decoding succeed when either field is missing.
 */
@Serializable
data class AfsEntity(
    val sceneId: String = "",
    val captchaVerifyParam: String = ""
) {
    /** A verification result is usable only with both values present. */
    fun isValid(): Boolean = sceneId.isNotEmpty() && captchaVerifyParam.isNotEmpty()
}
