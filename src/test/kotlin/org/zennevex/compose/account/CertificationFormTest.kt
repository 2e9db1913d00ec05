package org.zennevex.compose.account

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.zennevex.compose.AppHost
import org.zennevex.compose.MainActivity
import org.zennevex.compose.Taps
import org.zennevex.compose.logIn
import org.zennevex.compose.registerAccount
import org.zennevex.compose.sentCode

/**
 * Real-name certification from the program's start, for a new user with none yet: 我的 → 身份认证
 * opens the school search (certification; 深圳大学 leads to its own channel's code, szu_qr_code),
 * a school picked from the stand-in's list leads to the college, major and student form
 * (certification_config, colleges and majors from the stand-in), and that to the ID card page
 * (certification_id_card), whose card opens the gallery: the card's photo picked there is uploaded.
 * The user has no e-mail yet, so 提交 asks for one with a code (certification_other_account) and
 * the form then goes to the stand-in, which answers with the review (certification_result). Each
 * page's own checks answer with the app's message while a field is missing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class CertificationFormTest {
    init {
        AppHost.start()
    }

    @get:Rule
    val rule: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> =
        AppHost.composeRule<MainActivity>()

    @After
    fun tearDown() = AppHost.stop()

    private fun textFields(count: Int) = rule.onAllNodes(hasSetTextAction()).also {
        rule.waitUntil(30_000) { it.fetchSemanticsNodes().size == count }
    }

    private val taps = Taps(rule)

    /** The sheet's own button: the sheet is drawn above the form, so its node comes last. */
    private fun clickSheet(text: String) {
        taps.await(text)
        taps.onScreen(hasText(text)).last().performClick()
    }

    @Test
    fun aNewUserCertifiesThroughTheSchoolCollegeMajorIdAndAccountPages() {
        val phone = "13900000025"
        Robolectric.setupContentProvider(CardPhotoProvider::class.java, MediaStore.AUTHORITY)
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
            .grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        taps.click("同意并继续")
        taps.await("首页")
        registerAccount(phone, "abc12345")
        logIn(phone, "abc12345")
        taps.click("我的")
        taps.click("身份认证")

        // certification: 深圳大学 certifies through its own channel.
        taps.await("请输入院校名称搜索")
        textFields(1)[0].performTextInput("深圳大学")
        taps.click("下一步")
        taps.await("深圳大学的同学请扫描下方二维码", substring = true)
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        taps.await("学生身份认证")
        textFields(1)[0].performTextReplacement("")
        taps.await("请输入院校名称搜索")
        // No school chosen yet.
        taps.click("下一步")
        taps.await("请选择正确的学校")
        // The toast sits over the form until it goes.
        rule.waitUntil(30_000) { !taps.shown("请选择正确的学校") }
        textFields(1)[0].performTextInput("示例")
        taps.click("示例大学")
        taps.click("下一步")

        // certification_config: the college comes first, then the major of that college.
        taps.await("请选择院系名称")
        taps.click("确定")
        taps.await("请选择院系")
        // The toast sits over the form until it goes.
        rule.waitUntil(30_000) { !taps.shown("请选择院系") }
        taps.click("请选择院系名称")
        taps.await("计算机学院")
        clickSheet("确定")
        // The sheet takes taps away from the form until it has gone down.
        rule.waitUntil(30_000) { !taps.shown("取消") }
        taps.click("请选择专业名称")
        taps.await("计算机科学与技术")
        // The same 确定 took the college a moment ago.
        taps.pauseBeforeNextTap()
        clickSheet("确定")
        rule.waitUntil(30_000) { !taps.shown("取消") }
        taps.click("确定")
        taps.await("请输入学号")
        // The toast sits over the form until it goes.
        rule.waitUntil(30_000) { !taps.shown("请输入学号") }
        textFields(2)[0].performTextInput("2024002")
        taps.click("确定")
        taps.await("请输入姓名")
        // The toast sits over the form until it goes.
        rule.waitUntil(30_000) { !taps.shown("请输入姓名") }
        textFields(2)[1].performTextInput("第二学员")
        taps.click("确定")

        // certification_id_card: the form shows what was chosen and wants the card's photo.
        taps.await("上传证件")
        taps.click("提交")
        taps.await("请上传认证证件照片")
        rule.waitUntil(30_000) { !taps.shown("请上传认证证件照片") }

        // The card opens the gallery (相册): the device's one picture is the card's photo.
        taps.click("上传证件")
        taps.click(hasContentDescription("card.jpg"))
        taps.click("完成(1/9)")
        // Back on the form and uploaded to the stand-in, the photo takes the place of the card's prompt.
        rule.waitUntil(60_000) { taps.shown("提交") && !taps.shown("上传证件") && !taps.shown("图片发送中") }
        taps.click("提交")
        taps.await("请仔细核对身份信息")
        taps.click("确认")

        // certification_other_account: the user's mail, with the code the stand-in sends to it.
        taps.await("请输入邮箱")
        val mail = "new25@example.com"
        textFields(2)[0].performTextInput(mail)
        taps.click("获取验证码")
        rule.waitUntil(30_000) { !taps.shown("获取验证码") }
        textFields(2)[1].performTextInput(sentCode(mail))
        taps.click("确定")
        taps.await("您的认证信息已提交", substring = true)
        taps.click("确定")
        // certification_result: under review, with what was sent.
        taps.await("计算机科学与技术")
    }

    /** The device's pictures as the media store lists them: one photo of an ID card. */
    class CardPhotoProvider : ContentProvider() {
        private val photo by lazy {
            File(context!!.cacheDir, "card.jpg").apply {
                ImageIO.write(BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB), "jpg", this)
            }
        }

        override fun onCreate() = true

        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor {
            val columns = projection ?: arrayOf(MediaStore.Files.FileColumns._ID)
            val row = mapOf<String, Any?>(
                MediaStore.Files.FileColumns._ID to 1L,
                MediaStore.Files.FileColumns.DATA to photo.absolutePath,
                MediaStore.Files.FileColumns.DISPLAY_NAME to photo.name,
                MediaStore.Files.FileColumns.SIZE to photo.length(),
                MediaStore.Files.FileColumns.MEDIA_TYPE to MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE,
                MediaStore.Files.FileColumns.MIME_TYPE to "image/jpeg",
                MediaStore.Files.FileColumns.DATE_ADDED to photo.lastModified() / 1000,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME to "Camera",
            )
            return MatrixCursor(columns).apply { addRow(columns.map { row[it] }) }
        }

        override fun getType(uri: Uri) = "image/jpeg"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }
}
