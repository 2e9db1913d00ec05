/*
 * Builds a CommonNotifyGoodsItemView by hand and adds an icon, six text views and a close view
 * under the ids its layout uses. It shows the item with a goods payload and clicks the close
 * button. It then checks that the item has left its parent and that the callback got the payload's
 * goods name. After showing and again after closing, the main looper is idled for a second so the
 * item's timed work can finish before the checks.
 */
package org.zennevex.compose.meeting

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.ShadowVariant
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.meeting.inmeeting.view.notify.CommonNotifyGoodsItemView
import com.tencent.wemeet.sdk.meeting.inmeeting.view.notify.CommonNotifyItemView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The in-meeting goods notification (CommonNotifyGoodsItemView, with the views its layout holds):
 * its close button slides it out and reports it dismissed by the user to its callback.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVariant::class], instrumentedPackages = ["com.tencent.wemeet.sdk.appcommon"])
class CommonNotifyItemTest {
    @Test
    fun closingAGoodsNotificationReportsItDismissed() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val item = CommonNotifyGoodsItemView(activity)
        item.addView(ImageView(activity).apply { id = R.id.icon })
        // Each of the six text ids gets a plain TextView.
        for (textId in listOf(R.id.title, R.id.content, R.id.positiveText, R.id.original, R.id.groupName, R.id.discount)) {
            item.addView(TextView(activity).apply { id = textId })
        }
        item.addView(View(activity).apply { id = R.id.closeGoodsItemBtn })
        // The item sits in a FrameLayout set as the content view, so it has a parent to be removed
        // from.
        activity.setContentView(FrameLayout(activity).apply { addView(item) })
        val dismissed = mutableListOf<String>()
        item.setCallback(object : CommonNotifyItemView.ItemCallback {
            override fun onPositiveClick(params: Variant.Map) = Unit
            override fun onItemDismissed(params: Variant.Map) {
                // Records goods_name from the ext_data submap; the !! throws if the params given
                // back lack that submap.
                dismissed += params.getMap("ext_data")!!.getString("goods_name")
            }
        })

        // Only goods_name is checked, through the callback; the other goods fields just fill the
        // item.
        item.showWithToken(Variant.ofMap("ext_data" to mapOf(
            "goods_name" to "Notebook", "current_price" to "9.90", "has_discount" to false, "confirm_btn_text" to "Buy"
        )), 1)
        // One second of looper time lets the show settle before the close click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        item.findViewById<View>(R.id.closeGoodsItemBtn).performClick()
        // Another second lets the closing run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // A null parent shows that the item was removed from the FrameLayout.
        assertEquals("the item left the screen", null, item.parent)
        // Exactly one dismissal, carrying Notebook, so the close reported once.
        assertEquals("dismissed by the user", listOf("Notebook"), dismissed)
    }
}
