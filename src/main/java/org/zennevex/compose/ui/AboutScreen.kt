package org.zennevex.compose.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dokar.sonner.ToasterState
import com.zennevex.annotation.BasicParams
import com.zennevex.annotation.Route
import org.jetbrains.compose.resources.painterResource
import org.zennevex.compose.base.IntentLauncherProvider
import org.zennevex.compose.base.LocalIntentLauncherProvider
import org.zennevex.compose.base.getAppVersionName
import org.zennevex.compose.base.isAndroid
import org.zennevex.compose.base.platform
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_about_icon
import org.zennevex.compose.utils.LocalStorageLauncher
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.StorageLauncher
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.AboutViewModel
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.font.FontWeight

@Route(path = "about")
class AboutScreen : BasicScreen<AboutViewModel>() {

    @Composable
    override fun modelContent(model: AboutViewModel, navigator: Navigator, topPadding: Dp) {
        Column(
            modifier = Modifier
                .padding(top = topPadding)
                .fillMaxSize()
                .background(Color.White)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(50.dp))
            Image(
                painter = painterResource(Res.drawable.ic_about_icon),
                contentDescription = null,
                modifier = Modifier.size(91.dp)
            )
            Spacer(modifier = Modifier.height(50.dp))
            Text(
                text = "示例 App是示例协作组与示例网校精心打造的地方高校优质MOOC课程资源共享平台，在国家相关政策引导下，本着共创、共建、共享的原则，旨在整合全国地方高校优质教学资源，建设大规模开放在线课程，形成优质课程共建共享机制，为联盟高校学生及社会学员提供课程学习的选择和服务，力争提升地方高校人才培养水平和社会服务能力，促进我国高等教育均衡化发展。",
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color = Color(0xFF666666),
                fontSize = 14.sp,
                lineHeight = 23.sp
            )

            Spacer(modifier = Modifier.weight(1f))
            // The toaster is read here during composition so the click lambda can capture it.
            // Composition locals cannot be read inside `onClick`.
            val toaster = LocalToaster.current
            Text(
                text = "ICP备00000000号",
                color = Color(0xFF91969F),
                fontSize = 12.sp
            )
            Spacer(modifier = Modifier.height(12.dp))

            val context = LocalContext.current
            // The `!!` makes this screen throw a NullPointerException during composition if no
            // ancestor provides a `StorageLauncher`.
            val launcher = LocalStorageLauncher.current!!
            val updateDialogState = LocalUpdateDialog.current
            // The intent launcher provider only exists on Android
            val provider = if (isAndroid()) LocalIntentLauncherProvider.current else null
            // The click lambda captures the values read above at the last composition and passes
            // them unchanged to `checkForUpdate`. On non-Android platforms, `provider` reaches the
            // view model as null.
            Button(
                onClick = {
                    checkForUpdate(model, toaster, context, launcher, updateDialogState, provider)
                },
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .fillMaxWidth()
                    .height(44.dp),
                shape = RoundedCornerShape(22.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFF006FFF),
                    contentColor = Color.White,
                ),
                contentPadding = PaddingValues(0.dp),
            ) {
                // The shared top-level lambda fits here because `Button` gives its content a
                // `RowScope` receiver, which is the receiver type `checkUpdateTextLambda`
                // declares.
                checkUpdateTextLambda()
            }

            Spacer(modifier = Modifier.height(12.dp))
            // The label joins the fixed prefix ending in "v" with `getAppVersionName()`. For
            // example, a version name of "1.2.0" makes the label end in "v1.2.0".
            Text(
                text = "当前版本v" + LocalContext.current.getAppVersionName(),
                color = Color(0xFF91969F),
                fontSize = 12.sp
            )
            Spacer(modifier = Modifier.height(12.dp))
            // The fixed 20dp height gives the divider below a bounded height to fill. With 5dp
            // vertical padding on each side, the divider line ends up 10dp tall, centred between
            // the two link texts.
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .height(20.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "用户协议",
                    modifier = Modifier.rippleClickable(
                        onClick = {
                            openUserAgreement(navigator)
                        }
                    ),
                    color = Color(0xFF006FFF),
                    fontSize = 12.sp
                )
                // The 5dp horizontal padding leaves a 5dp gap on each side of the 1dp line,
                // separating the two links.
                VerticalDivider(
                    modifier = Modifier
                        .padding(horizontal = 5.dp, vertical = 5.dp)
                        .fillMaxHeight(),
                    thickness = 1.dp,
                    color = Color(0xFF006FFF)
                )
                Text(
                    text = "隐私政策",
                    modifier = Modifier.rippleClickable(
                        onClick = {
                            openPrivacyPolicy(navigator)
                        }
                    ),
                    color = Color(0xFF006FFF),
                    fontSize = 12.sp
                )
            }
            Spacer(modifier = Modifier.height(5.dp))
            Text(
                text = "Copyright © 2015- 2024示例企业 (示例协作组)",
                color = Color(0xFF999999),
                fontSize = 10.sp
            )
            Spacer(modifier = Modifier.padding(top = 20.dp).height(platform.navigationBarHeight))
        }
    }

    companion object {
        /**
         * This is a plain pass-through with no logic of its own. It keeps the view-model call out
         * of the composable's click lambda.
         */
        private fun checkForUpdate(
            model: AboutViewModel,
            toaster: ToasterState,
            context: Context,
            launcher: StorageLauncher,
            updateDialogState: UpdateDialogState,
            provider: IntentLauncherProvider?
        ) {
            model.checkUpdate(toaster, context, launcher, updateDialogState, provider)
        }

        /**
         * Navigates by route path rather than by a typed destination. "name" carries the displayed
         * title, and "url" is a relative path, not a full address, so whatever handles
         * "common_webview" must resolve it.
         */
        fun openUserAgreement(navigator: Navigator) {
            navigator.navigateByPath(
                "common_webview",
                BasicParams.of(
                    "name" to "用户协议",
                    "url" to "app/html/disclaimer",
                )
            )
        }

        /**
         * Follows the same route and parameter shape as `openUserAgreement` and differs only in
         * the title and the relative url. Any change to how "common_webview" reads its parameters
         * must keep both helpers in step.
         */
        fun openPrivacyPolicy(navigator: Navigator) {
            navigator.navigateByPath(
                "common_webview",
                BasicParams.of(
                    "name" to "隐私政策",
                    "url" to "app/html/privacy",
                )
            )
        }

    }
}

/**
 * Declared top-level as a `RowScope` composable lambda so it can be passed straight as `Button`
 * content. It holds the button's white 16sp medium-weight label text.
 */
val checkUpdateTextLambda: @Composable (RowScope.() -> Unit) = {
    Text(
        "检测新版本",
        color = Color.White,
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium
    )
}
