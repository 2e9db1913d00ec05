/*
 * Signs in as a seed student, opens the password change through the settings screens and fills its
 * three fields. A repeat that differs is refused first, then the matching repeat is accepted. The
 * test then signs out and back in with the new password, and the account's name on the main screen
 * shows that sign-in worked.
 */
package org.zennevex.compose.oblavio

import oblavio.com.education.ui.MainActivity
import oblavio.com.education.ui.activity.LoginActivity
import oblavio.com.education.ui.activity.SettingAccountActivity
import oblavio.com.education.ui.activity.SettingActivity
import oblavio.com.education.ui.activity.SettingChangePasswordActivity
import oblavio.com.education.utils.tinker.ProxyApplication
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The older program's password change (我的 -> 设置 -> 账号与安全 -> 修改密码): a repeat that differs
 * is refused by the screen; the changed password then signs the user in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ProxyApplication::class, qualifiers = "w360dp-h720dp-xhdpi")
class OblavioPasswordTest {

    @Test
    fun changesThePasswordAndSignsInWithIt() {
        // This account is used by no other case in these files, so changing its password leaves
        // their sign-ins unaffected.
        val program = OldProgram().startSignedIn("13800000004", "secret000", "第四学员")
        program.tap("设置")
        program.awaitScreen<SettingActivity>()
        program.tap("账号与安全")
        program.awaitScreen<SettingAccountActivity>()
        program.tap("修改密码")
        program.awaitScreen<SettingChangePasswordActivity>()
        // The fields are, in order, the current password, the new one and its repeat.
        program.type(0, "secret000")
        program.type(1, "changed01")
        program.type(2, "changed02")
        program.tap("确定")
        program.awaitToast("两次输入的新密码不一致")
        // The refusal keeps the screen open with its fields filled, so only the repeat is typed
        // again.
        program.type(2, "changed01")
        program.tap("确定")
        program.awaitScreen<SettingAccountActivity>()
        // Signed out, the user signs in with the new password.
        program.back()
        program.awaitScreen<SettingActivity>()
        program.tap("退出登录")
        // 退出登录 asks first; 确定 signs the user out.
        program.tap("确定")
        program.awaitScreen<MainActivity>()
        program.tap("未登录")
        program.awaitScreen<LoginActivity>()
        program.type(0, "13800000004")
        program.type(1, "changed01")
        program.tap("登录")
        program.awaitScreen<MainActivity>()
        // The account's name in place of 未登录 shows that the new password signed the user in.
        program.awaitText("第四学员")
    }
}
