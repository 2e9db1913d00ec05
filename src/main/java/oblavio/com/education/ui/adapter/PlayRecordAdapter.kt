/*
 * Lists the files of a play record, highlighting the playing one with a different video icon and
 * title colour before binding it.
 */
package oblavio.com.education.ui.adapter

import android.widget.ImageView
import android.widget.TextView

import oblavio.com.education.R
import oblavio.com.education.model.PlayRecordItem

class PlayRecordAdapter : CommonListAdapter<PlayRecordItem.File>(R.layout.item_play_record) {
    override fun convert(helper: BindHolder, item: PlayRecordItem.File) {
        val baseBinding = helper.dataBinding
        val title = baseBinding?.root?.findViewById<TextView>(R.id.title)
        val video = baseBinding?.root?.findViewById<ImageView>(R.id.videopic)
        // Both branches set the icon and colour, A1 for the playing file and C1 otherwise, so a
        // recycled row drops the previous file's highlight.
        if (item.isPlay) {
            video?.setBackgroundResource(R.mipmap.ic_video_sort)
            title?.setTextColor(context.resources.getColor(R.color.A1))

        } else {
            video?.setBackgroundResource(R.mipmap.ic_video_sort_not)
            title?.setTextColor(context.resources.getColor(R.color.C1))
        }

        baseBinding?.setVariable(5, item)
        baseBinding?.tryExecutePendingBindings()
    }

}
