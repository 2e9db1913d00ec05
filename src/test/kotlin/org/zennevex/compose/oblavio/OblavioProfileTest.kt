package org.zennevex.compose.oblavio

import android.app.DatePickerDialog
import android.content.DialogInterface
import oblavio.com.education.ui.activity.BasicInformationActivity
import oblavio.com.education.utils.tinker.ProxyApplication
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The older program's user information (我的 -> the user's head): nickname, gender and birthday
 * are changed, kept by the server stand-in and shown from the user's information read again; an
 * empty nickname is refused by the dialog.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ProxyApplication::class, qualifiers = "w360dp-h720dp-xhdpi")
class OblavioProfileTest {

    @Test
    fun changesNicknameGenderAndBirthday() {
        val program = OldProgram().startSignedIn("student2@example.com", "pass456", "第二学员")
        program.tap("第二学员")
        program.awaitScreen<BasicInformationActivity>()
        program.tap("昵称")
        program.tap("确定")
        // Nothing typed: the dialog stays.
        assertNotNull(program.dump(), program.find("取消"))
        program.type(0, "二号同学")
        program.tap("确定")
        program.awaitText("二号同学")
        program.tap("性别")
        program.tap("男")
        program.await("gender 男 shown") { program.find("未设置") == null && program.find("男") != null }
        program.tap("生日")
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(2001, 4, 6)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        program.awaitText("2001-05-06")
    }
}
