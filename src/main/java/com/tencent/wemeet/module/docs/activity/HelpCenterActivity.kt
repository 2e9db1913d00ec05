/*
 * Same docs list screen, with the nav bar's refresh button made visible.
 */
package com.tencent.wemeet.module.docs.activity

class HelpCenterActivity : DocsListWebViewActivity() {
    override fun setupNavBar() {
        super.setupNavBar()
        navBar?.apply {
            setRefreshBtnVisible(true)
        }
    }
}
