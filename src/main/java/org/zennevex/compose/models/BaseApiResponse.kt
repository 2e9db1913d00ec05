/*
 * Generic reply envelope; success means code equals successStatusCode, which stays out of
 * serialized form.
 */
package org.zennevex.compose.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
open class BaseApiResponse<T, MSG : Any>(
    @Transient
    var successStatusCode: Int = 200,
    val data: T? = null,
    val code: Int = 0,
    val msg: MSG
) : NoProguard {

    @Deprecated("Use msg instead", ReplaceWith("msg"))
    val message: MSG get() = msg

    /**
     * The JVM getter is isSuccessFul(), clashing with the function below, hence its JvmName; code
     * 0 against default 200 is false.
     */
    val isSuccessFul: Boolean get() = code == successStatusCode

    /** The same check in the call form most callers use. */
    @JvmName("isSuccessFulCall")
    fun isSuccessFul(): Boolean = code == successStatusCode

}
