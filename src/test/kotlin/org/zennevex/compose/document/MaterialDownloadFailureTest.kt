package org.zennevex.compose.document

import com.dokar.sonner.ToasterState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.zennevex.compose.AppHost
import org.zennevex.compose.awaitValue
import org.zennevex.compose.core.database.dao.DownloadTaskStatus
import org.zennevex.compose.core.database.dao.UoocDao
import org.zennevex.compose.logInSeedAccount
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.viewModel.uooc.CourseMaterialDelegate

/** A material whose file the server does not have: the download fails with the app's message. */
@RunWith(RobolectricTestRunner::class)
class MaterialDownloadFailureTest {
    @Before
    fun setUp() {
        AppHost.start()
        logInSeedAccount()
    }

    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun aMaterialTheServerCannotServeShowsTheDownloadError() {
        val materials = CourseMaterialDelegate()
        val toaster = ToasterState(CoroutineScope(Dispatchers.Default))
        var loaded = false
        materials.loadCourseMaterial("4001", "3001", toaster, ProgressState()) { loaded = true }
        awaitValue { loaded.takeIf { it } }
        val handout = materials.materialList.single()
        // The same lesson's handout, at an address of a lesson the server has no file for.
        val missing = handout.copy(fid = "4001-9", url = handout.url.replace("/4001/", "/4999/"))
        materials.downloadCourseMaterial(missing, "", DownloadTaskStatus.PENDING, toaster) {}

        assertEquals("下载失败", awaitValue { toaster.toasts.firstOrNull()?.message })
        assertNull(runBlocking { GlobalContext.get().get<UoocDao>().getTaskById("4001-9", "3001") })
    }
}
