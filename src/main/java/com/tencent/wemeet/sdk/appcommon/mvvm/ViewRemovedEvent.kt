/*
 * Carries state through one recursive removal walk: parents is the ancestor stack, and a parallel
 * stack records, for each depth, the nearest RetainRemovedDescendantViewGroup at or above that
 * parent. pushParent and popParent both move the two stacks together, so their depths match.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

import android.view.View

import com.tencent.wemeet.sdk.collections.Stack
import com.tencent.wemeet.sdk.collections.createStack

internal class ViewRemovedEvent(
    val removedViewTreeRoot: View
) {
    private val retainRemovedDescendantViewGroups: Stack<RetainRemovedDescendantViewGroup?> =
        createStack<RetainRemovedDescendantViewGroup?>()
    val parents: Stack<View> = createStack<View>()

    fun popParent() {
        parents.pop()
        retainRemovedDescendantViewGroups.pop()
    }

    fun pushParent(parent: View) {
        parents.push(parent)
        // A parent that is itself a RetainRemovedDescendantViewGroup becomes the new top;
        // otherwise the current top is repeated for this depth.
        retainRemovedDescendantViewGroups.push(
            when (parent) {
                is RetainRemovedDescendantViewGroup -> parent
                else -> retainRemovedDescendantViewGroups.peek()
            }
        )
    }

    val retainRemovedDescendantViewGroup get() = retainRemovedDescendantViewGroups.peek()
}
