/*
 * Runs the given report task each time the config manager delivers a cache whose reportable flag
 * is true.
 */
package com.syvonix.lib.applet.report

import com.syvonix.lib.applet.modules.report.model.ReportConfigCache

internal class ReportConfigListener(
    private val task: ReportTask
) : ReportConfigManager.ReportConfigCallback {
    override fun onReportConfigCache(cache: ReportConfigCache) {
        if (cache.reportable) {
            task.invoke()
        }
    }
}
