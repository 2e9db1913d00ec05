package org.zennevex.compose.settings

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.zennevex.compose.AppHost
import org.zennevex.compose.models.UploadFileModel
import org.zennevex.compose.utils.Pref

/** A stored setting whose default is a model: it is kept as JSON and read back by a new Pref. */
@RunWith(RobolectricTestRunner::class)
class PrefTest {
    init {
        AppHost.start()
    }

    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun aModelSettingIsStoredAndReadBack() {
        val saved = UploadFileModel(state = "SUCCESS", url = "https://files.example/a.png")
        Pref("lastUpload", UploadFileModel()).set(saved)
        assertEquals(saved, Pref("lastUpload", UploadFileModel()).get())
    }
}
