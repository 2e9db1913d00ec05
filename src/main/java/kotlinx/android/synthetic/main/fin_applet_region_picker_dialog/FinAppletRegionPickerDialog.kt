package kotlinx.android.synthetic.main.fin_applet_region_picker_dialog

import android.app.Dialog
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.externallib.picker.LinkagePickerView
import com.syvonix.lib.applet.widget.OrientationListenLayout

// The views of layout fin_applet_region_picker_dialog by id, looked up in the dialog they are read from
// (what the Kotlin Android Extensions plugin generated for the layout).

internal val Dialog.root: OrientationListenLayout
    get() = findViewById(R.id.root)

val Dialog.lpv: LinkagePickerView
    get() = findViewById(R.id.lpv)

val Dialog.llTitle: LinearLayout
    get() = findViewById(R.id.llTitle)

val Dialog.tvTitle: TextView
    get() = findViewById(R.id.tvTitle)

val Dialog.btnCancel: Button
    get() = findViewById(R.id.btnCancel)

val Dialog.btnConfirm: Button
    get() = findViewById(R.id.btnConfirm)
