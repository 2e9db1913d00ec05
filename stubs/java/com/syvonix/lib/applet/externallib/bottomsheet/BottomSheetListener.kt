// Stand-in for the bottom-sheet library the applet runtime bundles (not on Maven Central):
// a plain list sheet with the members its callers use.
package com.syvonix.lib.applet.externallib.bottomsheet

import android.view.MenuItem

/** Told when a [BottomSheet] is shown, when one of its items is tapped and when it is dismissed. */
interface BottomSheetListener {

    fun onSheetShown(bottomSheet: BottomSheet, `object`: Any?)

    fun onSheetItemSelected(bottomSheet: BottomSheet, menuItem: MenuItem, `object`: Any?)

    /** [dismissEvent] tells why: [BottomSheet.DISMISS_EVENT_ITEM_SELECTED] after a tap on an item, else [BottomSheet.DISMISS_EVENT_MANUAL]. */
    fun onSheetDismissed(bottomSheet: BottomSheet, `object`: Any?, dismissEvent: Int)
}
