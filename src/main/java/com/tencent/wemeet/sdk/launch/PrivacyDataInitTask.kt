/*
 * A launch task whose run makes one call, registering PrivacyPermissionManager's callback; nothing
 * else happens in it.
 */
package com.tencent.wemeet.sdk.launch

import com.tencent.wemeet.sdk.privacy.PrivacyPermissionManager
import com.tencent.wemeet.sdk.process.LaunchTask

/**
 * 初始化隐私数据服务，并接管权限说明文案的查询
 */
class PrivacyDataInitTask(name: String = "PrivacyDataInitTask") : LaunchTask(name) {
    override fun run() {
        PrivacyPermissionManager.registerCallback()
    }
}
