/*
 * Shows the language selection screen's header, with a centered title and a text-only cancel
 * button that closes the activity. binding is assigned in logTraceStart and read in
 * onLayoutCreated through initHeader, so logTraceStart must run first.
 */
package com.tencent.wemeet.module.settings.activity

import android.os.Bundle
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.settings.binding.LanguageSelectListBinding
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.util.DensityUtil

class LanguageSelectListActivity(override val layoutResId: Int = com.tencent.wemeet.module.settings.R.layout.wm_settings_activity_language_select_list) : BaseActivity() {

    private lateinit var binding: LanguageSelectListBinding
    override fun isTraceEnabled() = true

    override fun logTraceStart() {
        super.logTraceStart()
        binding = LanguageSelectListBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        initHeader()
    }

    private fun initHeader() {
        binding.detailInfoHeaderView.apply {
            // The title and cancel text share one size, converted to pixels and passed as a Float
            // to both text-size setters.
            val textSize = DensityUtil.dp2px(R.dimen.wm_schedule_common_text_size).toFloat()
            val textXOffset = DensityUtil.dp2px(R.dimen.wm_schedule_common_space )
            setMiddleText(getString(com.tencent.wemeet.module.settings.R.string.wm_language_select_list_activity_select_language))
            setMiddleTextSize(textSize)
            setLeftOnlyText(context.getString(com.tencent.wemeet.module.base.R.string.wm_cancel))
            setLeftOnlyTextSize(textSize)
            setLeftOnlyTextXOffset(textXOffset)
            setLeftClickListener {
                finish()
            }
        }
    }
}
