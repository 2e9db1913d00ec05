package org.zennevex.compose.live

import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.baijiayun.livebase.widgets.dialog.preview.ChatSavePicDialogFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The live chat's save-picture menu over an activity that is rebuilt from its saved state (a
 * rotation, a process restored): the fragment manager makes the menu again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatSavePicDialogRestoreTest {

    @Test
    fun theSavePictureMenuIsRebuiltWithItsActivity() {
        val first = Robolectric.buildActivity(FragmentActivity::class.java).create()
        first.get().supportFragmentManager.beginTransaction()
            .add(ChatSavePicDialogFragment("https://example.com/a.png"), "save").commitNow()
        val state = Bundle()
        first.saveInstanceState(state)
        val second = Robolectric.buildActivity(FragmentActivity::class.java).create(state)
        assertTrue(second.get().supportFragmentManager.findFragmentByTag("save") is ChatSavePicDialogFragment)
    }
}
