/*
 * Sorts graphic-live content models oldest first by comparing createTime values parsed into epoch
 * milliseconds.
 */
package com.baijiayun.liveuibase.graphiclive

import com.baijiayun.livecore.models.graphiclive.LPGraphicLiveContentModel

internal class CreateTimeAscComparator(private val fragment: GraphicLiveFragment) : Comparator<LPGraphicLiveContentModel> {

    override fun compare(o1: LPGraphicLiveContentModel, o2: LPGraphicLiveContentModel): Int {
        // Parsing uses the fragment's shared date format, so an unparsable createTime throws.
        return compareValues(fragment.simpleDateFormat.parse(o1.createTime)!!.time,
                fragment.simpleDateFormat.parse(o2.createTime)!!.time)
    }
}
