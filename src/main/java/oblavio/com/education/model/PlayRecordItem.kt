/*
 * Holds one play record, with its media links, titles and a mutable list of files; each file
 * starts with isPlay false.
 */
package oblavio.com.education.model

import java.util.ArrayList

data class PlayRecordItem(
        var videoUrl: String?,
        var img: String?,
        val title: String,
        val subTitle: String,
        val h5Contain: String?,
        var cycles: ArrayList<File>) {

    class File(
            var pic: String?,
            var videoName: String?,
            val desc: String,
            var videlUrl: String?,
            var isPlay: Boolean = false
    )
}
