/*
 * Holds a link text, its character ranges and a click action for each range, and compares and
 * hashes by value over all three fields.
 */
package com.tencent.wemeet.uikit.widget.text

import android.view.View

class TextLink(val text: String, val startAndEndIndexPair: List<Pair<Int, Int>>, val clickActionList: List<(View.() -> Unit)?>?) {
    /**
     * Makes the whole text one range with a single action, so "Help" gives the range (0, 4).
     */
    constructor(text: String, clickAction: (View.() -> Unit)?) : this(text, listOf(Pair(0, text.length)), listOf(clickAction))

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextLink) return false
        return this.text == other.text
            && this.startAndEndIndexPair == other.startAndEndIndexPair
            && this.clickActionList == other.clickActionList
    }

    override fun hashCode(): Int {
        // Combines the fields with the multiplier 31; a null action list adds 0.
        return (text.hashCode() * 31 + startAndEndIndexPair.hashCode()) * 31 + (clickActionList?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "TextLink(text=$text, startAndEndIndexPair=$startAndEndIndexPair, clickActionList=$clickActionList)"
    }
}
