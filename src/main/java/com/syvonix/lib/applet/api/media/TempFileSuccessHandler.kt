package com.syvonix.lib.applet.api.media

import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.video.processing.output.VideoOutput
import org.json.JSONObject

class TempFileSuccessHandler(private val callback: ICallback) :
    (VideoOutput) -> Unit {

    override fun invoke(result: VideoOutput) {
        val res = JSONObject()
        res.put("tempFilePath", "finfile://" + result.file.name)
        // Size in kilobytes
        res.put("size", result.file.length() / 1024)
        callback.onSuccess(res)
    }

}
