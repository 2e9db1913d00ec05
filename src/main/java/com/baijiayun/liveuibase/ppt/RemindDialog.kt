package com.baijiayun.liveuibase.ppt

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * Warns before the whole page is erased; its "don't remind again" button calls [onNotRemind].
 */
class RemindDialog(private val onNotRemind: () -> Unit) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage("清空会擦除本页的全部笔迹")
            .setPositiveButton("知道了", null)
            .setNegativeButton("不再提醒") { _, _ -> onNotRemind() }
            .create()
}
