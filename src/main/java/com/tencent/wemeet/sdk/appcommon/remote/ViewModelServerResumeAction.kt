/*
 * An action that, when run, looks up the holder registered under id in ViewModelServer and resumes
 * its view model; an unknown id is only logged.
 */
package com.tencent.wemeet.sdk.appcommon.remote

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

private class ViewModelServerResumeAction(private val id: Int) : () -> Unit {
    override fun invoke() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "resume: id = $id", null, "unknown_file", "unknown_method", 0)
        val viewModelHolder = ViewModelServer.getViewModelHolder(id) ?: return
        viewModelHolder.viewModel.resume()
    }
}
