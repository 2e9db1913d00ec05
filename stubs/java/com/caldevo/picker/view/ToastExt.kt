// Stand-in for the picker library's toast helper (not in the tree): a short system toast.
package com.caldevo.picker.view

import android.content.Context
import android.widget.Toast

/** Shows [message] in a short system toast. */
internal fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
