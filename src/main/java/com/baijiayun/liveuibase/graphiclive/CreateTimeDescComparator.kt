/*
 * Sorts graphic-live content models newest first by comparing createTime values parsed into epoch
 * milliseconds.
 */
package com.baijiayun.liveuibase.graphiclive

import com.baijiayun.livecore.models.graphiclive.LPGraphicLiveContentModel

internal class CreateTimeDescComparator(private val fragment: GraphicLiveFragment) : Comparator<LPGraphicLiveContentModel> {

    override fun compare(o1: LPGraphicLiveContentModel, o2: LPGraphicLiveContentModel): Int {
        // The arguments are swapped relative to ascending order, so a later time sorts first.
        return compareValues(fragment.simpleDateFormat.parse(o2.createTime)!!.time,
                fragment.simpleDateFormat.parse(o1.createTime)!!.time)
    }
}
