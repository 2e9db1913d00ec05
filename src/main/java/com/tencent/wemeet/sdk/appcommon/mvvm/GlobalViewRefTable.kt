/*
 * Gives each MVVMView a Long handle by registering it in an IndirectWeakRefTable and keeping the
 * handle in the view's tag; addRef must come before get, and removeRef clears both the table entry
 * and the tag, so addRef can then run again.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

import com.tencent.wemeet.sdk.appcommon.mvvm.internal.getTag
import com.tencent.wemeet.sdk.appcommon.mvvm.internal.setTag
import com.tencent.wemeet.sdk.appcommon.reference.IndirectWeakRefTable
import com.tencent.wemeet.sdk.appcommon.reference.getOrThrow
import com.tencent.wemeet.sdk.wmp.R

object GlobalViewRefTable {
    private val table = IndirectWeakRefTable<MVVMView<*>>()

    const val NO_REF = 0L

    fun addRef(view: MVVMView<*>) {
        // A view holds at most one handle, so a second addRef without removeRef fails this check.
        check(getRef(view) == NO_REF)
        view.setTag(R.id.tag_view_indirect_ref, table.add(view))
    }

    fun get(ref: Long): MVVMView<*> {
        return table.getOrThrow(ref)
    }

    fun getRef(view: MVVMView<*>): Long {
        return view.getTag(R.id.tag_view_indirect_ref) as Long? ?: return NO_REF
    }

    fun removeRef(view: MVVMView<*>) {
        val ref = getRef(view)
        if (ref == NO_REF) {
            return
        }
        table.remove(ref)
        view.setTag(R.id.tag_view_indirect_ref, null)
    }
}
