package net.torlevo.android.player.business.scene.common.player.error

/**
 * 播放器业务异常
 */
class PLVMediaPlayerBusinessException(
    /**
     * 业务错误
     */
    val error: PLVMediaPlayerBusinessError,
    /**
     * 异常信息
     */
    message: String? = null,
    /**
     * 原因异常
     */
    cause: Throwable? = null
) : Exception("media player business error code[${error.code}], description[${error.description}], message[$message]", cause)
