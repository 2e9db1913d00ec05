/*
 * Iterates over a ViewGroup's children and lists a view's ancestors from the root down.
 */
@file:JvmName("ViewGroupKt")

package com.tencent.wemeet.ktextensions

import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import java.util.ArrayList
import java.util.LinkedList

val ViewGroup.children: Iterable<View>
    get() = object : Iterable<View> {
        // Each call returns a new iterator starting again at child 0, so the Iterable can be
        // looped over repeatedly.
        override fun iterator() = ViewGroupChildrenIterator(this@children)
    }

val View.parents: List<ViewParent>
    get() = LinkedList<ViewParent>().apply {
        var parent = this@parents.parent
        while (parent != null) {
            // addFirst puts the root first and the direct parent last.
            addFirst(parent)
            parent = parent.parent
        }
    }

val View.viewParents: List<View>
    get() = ArrayList<View>().apply {
        // Leaves out ancestors that are ViewParents but not Views.
        parents.forEach { parent -> if (parent is View) add(parent) }
    }
