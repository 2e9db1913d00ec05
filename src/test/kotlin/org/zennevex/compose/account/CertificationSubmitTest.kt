package org.zennevex.compose.account

import com.dokar.sonner.ToasterState
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.zennevex.compose.AppHost
import org.zennevex.compose.awaitValue
import org.zennevex.compose.logIn
import org.zennevex.compose.network.client.UoocClient
import org.zennevex.compose.routeModel
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.compressToSize
import org.zennevex.compose.viewModel.CertificationIDCardViewModel
import org.zennevex.compose.viewModel.CertificationResultViewModel

/**
 * The ID card page's job through its view model and client: the card's photo is uploaded to the stand-in,
 * the form is submitted and stored there, and the result page's model reads it back (under
 * review, with the school, college and major names); cancelling it empties the user's
 * certifications again.
 */
@RunWith(RobolectricTestRunner::class)
class CertificationSubmitTest {
    private val toaster = ToasterState(CoroutineScope(Dispatchers.Default))

    @Before
    fun setUp() = AppHost.start()

    @After
    fun tearDown() = AppHost.stop()

    private val client: UoocClient get() = GlobalContext.get().get()

    private fun photo(): File {
        val image = BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB)
        val bytes = ByteArrayOutputStream().also { ImageIO.write(image, "jpg", it) }.toByteArray()
        return File.createTempFile("card", ".jpg").apply { writeBytes(bytes); deleteOnExit() }
    }

    @Test
    fun aSubmittedCertificationIsStoredAndReadBackUntilCancelled() {
        logIn("student2@example.com", "pass456")
        val idCard = routeModel<CertificationIDCardViewModel>(
            null,
            "schoolId" to 1, "schoolName" to "示例大学",
            "collegeId" to 11, "collegeName" to "计算机学院",
            "majorId" to 112, "majorName" to "软件工程",
            "studentId" to "2024002", "studentName" to "第二学员",
        )

        // The card's photo goes up the way the page's upload sends it (compressed, then the
        // client's image upload); the answer's address is the form's card image.
        val bytes = photo().readBytes().compressToSize(256 * 1024L, true)
        val upload = runBlocking { client.uploadImage(bytes) }
        assertTrue(upload.msg, upload.isSuccessFul())
        val url = upload.data!!.url
        assertTrue(url, url.startsWith("upload/"))
        idCard.imageCard.value = url

        var submitted = false
        idCard.submitCertification(toaster, ProgressState()) { submitted = true }
        awaitValue { submitted.takeIf { it } }

        val result = routeModel<CertificationResultViewModel>(null, "authStatus" to 30)
        result.prepare()
        val auth = awaitValue { result.authResp.value }
        assertEquals(30, auth.status)
        assertEquals("示例大学", auth.org)
        assertEquals("计算机学院", auth.college)
        assertEquals("软件工程", auth.major)
        assertEquals("第二学员", auth.name)

        result.cancelAuth(toaster)
        awaitValue { runBlocking { client.getAuthStatus() }.data?.takeIf { it.isEmpty() } }
    }
}
