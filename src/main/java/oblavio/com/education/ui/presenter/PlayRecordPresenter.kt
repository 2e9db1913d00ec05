/*
 * Loads a playback record by id through Api.IMPL.playBack, applying defPolicy and UoocTransformer,
 * then maps the response into one PlayRecordItem before delivering it to the view on the main
 * thread. Each returned file becomes a clip entry with a label, a duration that getTime works out
 * from its start and end stamps, and its URL. Live metadata supplies the subject, cover image,
 * presenter line and description. Errors become a message shown on the same view.
 */
package oblavio.com.education.ui.presenter

import android.os.Bundle
import android.text.TextUtils
import com.github.library.utils.ext.defPolicy
import com.github.library.utils.ext.parse
import com.pelnerix.mvp_core.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import oblavio.com.education.api.Api
import oblavio.com.education.api.exception.UoocTransformer
import oblavio.com.education.model.PlayRecordItem
import oblavio.com.education.ui.view.IPlayRecordActivity
import kotlin.math.abs

class PlayRecordPresenter : BasePresenter<IPlayRecordActivity>() {
    /**
     * Nothing is prepared when the view is created, so loading starts only when obtainPlayRecord
     * is called.
     */
    override fun onViewCreated(view: IPlayRecordActivity, arguments: Bundle?, savedInstanceState: Bundle?) {
    }

    /**
     * The view argument receives both the built record and any error message.
     */
    fun obtainPlayRecord(id: String, view: IPlayRecordActivity) {
        Api.IMPL.playBack(id)
            .defPolicy(this)
            .compose(UoocTransformer())
            .map {
                // Clips keep the order of the response's files, and the list stays empty when data
                // or files is null.
                val list = arrayListOf<PlayRecordItem.File>()
                it.data?.files?.also { files ->
                    for (index in files.indices) {
                        val item = it.data?.files!![index]
                        // Labels count from zero, so the first clip is numbered 0.
                        list.add(
                            PlayRecordItem.File(
                                null,
                                "视频片段$index",
                                getTime(item.end_time_stamp, item.start_time_stamp),
                                item.url
                            )
                        )
                    }
                }

                // A missing subject becomes an empty string, while the image URL and description
                // may stay null.
                val subject = it.data?.live?.subject ?: ""
                val mainImgUrl = it.data?.live?.main_img_url
                // The presenter line is org alone when emcee_name is null or empty, and otherwise
                // org, a slash and the name, e.g. org "A" and name "B" give "A/B".
                val emcee = "${it.data?.live?.org}${if (TextUtils.isEmpty(it.data?.live?.emcee_name)) "" else "/" + it.data?.live?.emcee_name}"
                val teacherDec = it.data?.live?.description
                // The first clip is selected for playback by default
                val videoUrl = if (list.size > 0) {
                    list[0].isPlay = true
                    list[0].videlUrl
                } else ""
                PlayRecordItem(videoUrl, mainImgUrl, subject, emcee, teacherDec, list)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.obtainRecord(it)
            }, {
                // parse pulls a message out of the error and the view shows it, ignoring the first
                // value.
                it.parse { _, message ->
                    view.showMessage(message)
                }
            })


    }

    // Formats the absolute difference of two millisecond timestamps as a duration string
    private fun getTime(c: Long, timeMillis: Long): String {
        var cot = c
        // Argument order does not matter because the absolute difference is taken, e.g. 5,000 and
        // 2,000 give 3,000 ms, which is formatted as "03".
        cot = abs(cot - timeMillis)
        if (cot < 0) {
            return ""
        }
        val timeFormat = arrayOf(":", ":", "")
        // A zero duration returns "0" without the two-digit padding used for other values.
        if (cot == 0L) {
            return 0.toString() + timeFormat[timeFormat.size - 1]
        }
        val unitFormat = intArrayOf(1000 * 3600, 1000 * 60, 1000)
        val stringBuffer = StringBuffer()
        for (i in unitFormat.indices) {
            // A leading unit smaller than the unit value is skipped entirely, so 59,000 ms gives "59"
            // with no separators.
            if (cot >= unitFormat[i] || stringBuffer.isNotEmpty()) {
                // Integer division gives the whole units and the remainder carries to the next
                // smaller unit, so 1,500 ms gives "01" and the leftover milliseconds are dropped.
                val index = cot / unitFormat[i]
                cot -= index * unitFormat[i]
                // Hours, minutes and seconds are padded to two digits, e.g. 3,725,000
                // ms gives "01:02:05" and 65,000 ms gives "01:05".
                if (index < 10) {
                    stringBuffer.append(0)
                }
                stringBuffer.append(index).append(timeFormat[i])
            }
        }
        return stringBuffer.toString()
    }
}
