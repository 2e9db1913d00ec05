package com.tencent.wemeet.sdk

/**
 * Holds the SDK configuration given to [WeMeet.attach] for the life of the process.
 */
object SdkConfigHolder {
    @Volatile
    private var config: SdkConfig? = null

    fun setInitParams(config: SdkConfig) {
        this.config = config
    }

    fun getInitParams(): SdkConfig? = config
}
