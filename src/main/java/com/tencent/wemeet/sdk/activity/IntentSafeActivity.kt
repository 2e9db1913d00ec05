/*
 * Subclasses get an intent whose extras have been read once before use: the first getIntent call
 * for each intent runs a guarded read, and setIntent rearms that read for the replacement intent.
 */
package com.tencent.wemeet.sdk.activity

import android.content.Intent
import com.tencent.wemeet.sdk.base.BaseActivity

/**
 * 预加载 Intent extras.
 */
abstract class IntentSafeActivity : BaseActivity() {

    private var intentProcessed = false

    /**
     * 代理 getIntent 方法，如果从未处理过，读取 intent 的 extras
     */
    override fun getIntent(): Intent {
        return super.getIntent().apply {
            if (!intentProcessed) {
                // Set before the read, so the read happens at most once per intent.
                intentProcessed = true
                preloadIntentExtras(this)
            }
        }
    }

    override fun setIntent(newIntent: Intent?) {
        super.setIntent(newIntent)
        // Cleared after super.setIntent, so the next getIntent preloads the new intent.
        intentProcessed = false
    }

    private fun preloadIntentExtras(intent: Intent?) {
        try {
            intent?.getStringExtra("")
        } catch (e: Throwable) {
            // 读取失败时忽略
        }
    }
}
