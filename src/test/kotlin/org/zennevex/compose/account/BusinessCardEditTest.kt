/*
 * Checks the business card edit view without its own screen. Its layout is inflated into a plain
 * activity, and a one-item Variant list is pushed through onItemList. The list is then measured
 * and laid out so that its first row exists. Each test reads that row's EditText and the view's
 * commitCardInfo map, which is keyed by item id, before and after an edit. The Config registers
 * ShadowVariant and instruments the appcommon package that Variant comes from.
 */
package org.zennevex.compose.account

import android.app.Activity
import android.app.Application
import android.view.LayoutInflater
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.tencent.wemeet.module.account.R
import com.tencent.wemeet.module.account.view.businesscard.BusinessCardEditView
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.ShadowVariant
import com.tencent.wemeet.sdk.appcommon.Variant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.zennevex.compose.AppHost

/**
 * Editing a business card (wemeet://page/profile/business_card_edit): the items the view model
 * lists fill the rows, and typing in a row replaces that item's content to be submitted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVariant::class], instrumentedPackages = ["com.tencent.wemeet.sdk.appcommon"])
class BusinessCardEditTest {

    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun typingInARowChangesTheContentToSubmit() {
        // Puts the application on AppContextHolder before any SDK view is inflated.
        AppContextHolder.setApplication(ApplicationProvider.getApplicationContext<Application>())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Inflated with no parent; the cast holds only while the layout's root is a
        // BusinessCardEditView, otherwise a ClassCastException fails the test.
        val page = LayoutInflater.from(activity).inflate(R.layout.wm_activity_business_card_edit, null) as BusinessCardEditView
        // Each field key of an item is this prefix plus a field name; for example, the prefix
        // followed by kIntegerBusinessCardItemItemId carries the id 1.
        val key = "BusinessCardEditBusinessCardItemListFields_"
        val items = Variant.newList()
        // The list takes the map's variant, not the map; the id given here (1) is the key later
        // read from commitCardInfo.
        items.add(Variant.ofMap(
            "${key}kIntegerBusinessCardItemItemId" to 1L,
            "${key}kIntegerBusinessCardItemItemType" to 1L,
            "${key}kStringBusinessCardItemTitle" to "Name",
            "${key}kStringBusinessCardItemContent" to "Alice",
            "${key}kStringBusinessCardItemHint" to "Your name",
            "${key}kStringBusinessCardItemItemRemark" to ""
        ).variant)

        // Hands the list to the view the way the view model's listing would.
        page.onItemList(items)
        val list = page.binding.list
        // The list is measured and laid out so that getChildAt(0) has a row to return.
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        val edit = list.getChildAt(0).findViewById<EditText>(R.id.editorBusinessCardEditItemContentText)
        assertEquals("Alice", edit.text.toString())
        // Even before any edit, the content to submit for id 1 already equals the listed content.
        assertEquals("Alice", page.commitCardInfo[1])

        // A plain setText is enough to update commitCardInfo, so the row writes each text change
        // back to the map.
        edit.setText("Bob")
        assertEquals("Bob", page.commitCardInfo[1])
    }

    @Test
    fun retypingAWordOfANearlyFullTitleReplacesIt() {
        AppContextHolder.setApplication(ApplicationProvider.getApplicationContext<Application>())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val page = LayoutInflater.from(activity).inflate(R.layout.wm_activity_business_card_edit, null) as BusinessCardEditView
        val key = "BusinessCardEditBusinessCardItemListFields_"
        // The item id here is 7, so the result is read back from commitCardInfo under 7.
        val items = Variant.newList()
        // Row 7 holds at most 20 characters: this title uses 17.
        items.add(Variant.ofMap(
            "${key}kIntegerBusinessCardItemItemId" to 7L,
            "${key}kIntegerBusinessCardItemItemType" to 1L,
            "${key}kStringBusinessCardItemTitle" to "Title",
            "${key}kStringBusinessCardItemContent" to "Senior Sales Lead",
            "${key}kStringBusinessCardItemHint" to "Your title",
            "${key}kStringBusinessCardItemItemRemark" to ""
        ).variant)

        page.onItemList(items)
        val list = page.binding.list
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        val edit = list.getChildAt(0).findViewById<EditText>(R.id.editorBusinessCardEditItemContentText)
        assertEquals("Senior Sales Lead", edit.text.toString())

        // The user selects "Senior" and types "Chief" over it.
        edit.text.replace(0, 6, "Chief")
        assertEquals("Chief Sales Lead", edit.text.toString())
        // Swapping the 6-letter "Senior" for the 5-letter "Chief" takes the text from 17 to 16
        // characters, within the 20-character limit, and the map follows the edit.
        assertEquals("Chief Sales Lead", page.commitCardInfo[7])
    }
}
