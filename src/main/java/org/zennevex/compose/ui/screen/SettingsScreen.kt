/*
 * Renders the settings page behind the "settings" route as a rounded white card of rows over a
 * light grey background, followed by a separate logout card. The first composition asks the model
 * to load its data, and the switch, labels and cache size are then read from the model on each
 * recomposition. Every tappable row passes one of the companion ids to handleItemClick, along with
 * the dialogs, context and coroutine scope captured during composition. That method either
 * navigates by path or, for cache clearing, asks for confirmation and then runs the clear inside a
 * progress dialog. Logout is kept apart in showLogoutAlert and calls the model only after the user
 * confirms.
 */
package org.zennevex.compose.ui.screen

import android.content.Context
import android.widget.Toast

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zennevex.annotation.Route

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.painterResource
import org.zennevex.compose.base.BuildConfigImpl
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.resources.ic_arrow_right
import org.zennevex.compose.resources.Res
import org.zennevex.compose.ui.AlertProgressState
import org.zennevex.compose.ui.LocalAlertDialog
import org.zennevex.compose.ui.LocalProgressiveLoadingDialog
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.ui.view.JCSwitch
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.formatToVisualSize
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.SettingsViewModel

@Route(path ="settings")
class SettingsScreen: BasicScreen<SettingsViewModel>() {
    /**
     * Row ids passed to handleItemClick and matched there with when. Each value must stay distinct
     * so that exactly one branch matches. The values are not contiguous (0, 1, 4, 5, 6), so they
     * are not list positions.
     */
    companion object{
        const val accountSecurityItem = 0
        const val aboutItem = 1
        const val clearCacheItem = 4
        const val videoCellularItem = 5
        const val animationTestItem = 6
    }

    /**
     * Reads the composition locals and the scope here because handleItemClick and showLogoutAlert
     * are plain functions and cannot read them. The lambdas created below capture these values and
     * pass them on.
     */
    @Composable
    override fun modelContent(model: SettingsViewModel, navigator: Navigator, paddingTop: Dp) {
        val context = LocalContext.current
        val alertDialog = LocalAlertDialog.current
        val progress = LocalProgressiveLoadingDialog.current
        // A scope tied to this composition, used later by the cache-clear confirmation. Work
        // launched in it is cancelled when the screen leaves composition.
        val scope = rememberCoroutineScope()
        // The Unit key makes model.load run once when the screen enters composition, not on every
        // recomposition. It runs again only if the screen leaves composition and comes back.
        LaunchedEffect(Unit){
            model.load(context)
        }
        // Top padding comes before background in the chain, so the strip reserved by paddingTop is
        // not painted grey.
        Box(modifier = Modifier.padding(top = paddingTop).fillMaxSize().background(color = Color(0xFFF7F7F7)), contentAlignment = Alignment.TopStart){
            Column(modifier = Modifier.fillMaxSize().padding(12.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // Clip and background use the same 8dp shape, so the row ripples and the white
                // fill both stop at the rounded corners.
                Column(modifier = Modifier.fillMaxWidth().wrapContentHeight().clip(RoundedCornerShape(8.dp)).background(Color.White, RoundedCornerShape(8.dp)), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    //账号安全
                    Row(
                        modifier = Modifier.fillMaxWidth().rippleClickable { handleItemClick(accountSecurityItem, navigator, model, alertDialog, context, progress, scope) }.padding(vertical = 18.dp, horizontal = 15.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ){
                        // Label reads "Account security". Tapping this row sends
                        // accountSecurityItem, which navigates to "account_security".
                        Text(
                            text = "账号安全",
                            color = Color.Black,
                            fontSize = 16.sp
                        )
                        // Decorative chevron. A null contentDescription keeps it out of
                        // accessibility announcements.
                        Image(
                            painter = painterResource(Res.drawable.ic_arrow_right),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            contentScale = ContentScale.FillBounds
                        )
                    }
                    // The 15dp horizontal inset matches the rows' own padding, so the divider
                    // lines up with the text rather than the card edge.
                    Divider(modifier = Modifier.padding(horizontal = 15.dp).fillMaxWidth(), color = Color(0xFFF0F0F0), thickness = 0.5.dp)
                    //关于我们
                    Row(
                        modifier = Modifier.fillMaxWidth().rippleClickable { handleItemClick(aboutItem, navigator, model, alertDialog, context, progress, scope) }.padding(vertical = 18.dp, horizontal = 15.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ){
                        // "About" label. This row sends aboutItem, which navigates to "about".
                        Text(
                            text = "关于优课UOOC",
                            color = Color.Black,
                            fontSize = 16.sp
                        )
                        Image(
                            painter = painterResource(Res.drawable.ic_arrow_right),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            contentScale = ContentScale.FillBounds
                        )
                    }
                    Divider(modifier = Modifier.padding(horizontal = 15.dp).fillMaxWidth(), color = Color(0xFFF0F0F0), thickness = 0.5.dp)
                    //移动网络播放提示
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(vertical = 18.dp, horizontal = 15.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ){
                        // Label for allowing video playback on mobile data. The row has no click
                        // handler, so only the switch itself changes the setting.
                        Text(
                            text = "允许移动网络环境观看视频",
                            color = Color.Black,
                            fontSize = 16.sp
                        )
                        // Checked state is read from model.videoCellularEnabled on each
                        // recomposition, and a toggle writes the new value straight back to the
                        // model. The switch therefore shows whatever value the model currently
                        // holds.
                        JCSwitch(
                            modifier = Modifier.size(26.dp, 15.dp),
                            width = 26.dp,
                            checked = model.videoCellularEnabled,
                            enabled = true,
                            onCheckedChange = { checked ->
                                model.videoCellularEnabled = checked
                            }
                        )
                    }
                    Divider(modifier = Modifier.padding(horizontal = 15.dp).fillMaxWidth(), color = Color(0xFFF0F0F0), thickness = 0.5.dp)


                    // The animation test row and its divider exist only when isDebug returns true.
                    // Because the divider sits inside the same block, other builds get no extra
                    // separator.
                    if(BuildConfigImpl.isDebug()){
                        Row(
                            modifier = Modifier.fillMaxWidth().rippleClickable { handleItemClick(animationTestItem, navigator, model, alertDialog, context, progress, scope) }.padding(vertical = 18.dp, horizontal = 15.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ){
                            Text(
                                text = "页面切换动画",
                                color = Color.Black,
                                fontSize = 16.sp
                            )
                            // Inner row groups the current-setting text and the arrow, keeping
                            // them 8dp apart on the right edge.
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ){
                                // Shows the model's animation type name and duration name joined
                                // by " | ", for example "Slide | 300ms".
                                Text(
                                    text = "${model.animationTypeName} | ${model.animationDurationName}",
                                    color = Color(0xFF91969F),
                                    fontSize = 14.sp
                                )
                                Image(
                                    painter = painterResource(Res.drawable.ic_arrow_right),
                                    contentDescription = null,
                                    modifier = Modifier.size(16.dp),
                                    contentScale = ContentScale.FillBounds
                                )
                            }
                        }
                        Divider(modifier = Modifier.padding(horizontal = 15.dp).fillMaxWidth(), color = Color(0xFFF0F0F0), thickness = 0.5.dp)
                    }

                    // The cache row has no divider after it because it is the card's last row. It
                    // aligns children to the top, unlike the centred rows above.
                    Row(
                        modifier = Modifier.fillMaxWidth().rippleClickable { handleItemClick(clearCacheItem, navigator, model, alertDialog, context, progress, scope) }.padding(vertical = 18.dp, horizontal = 15.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ){
                        Text(
                            text = "清除缓存",
                            color = Color.Black,
                            fontSize = 16.sp
                        )
                        // Current temporary-file size from the model, turned into readable text by
                        // formatToVisualSize. After a clear, it reflects whatever size the model
                        // reports next.
                        Text(
                            text = model.tempFileSize.formatToVisualSize(),
                            color = Color(0xFF91969F),
                            fontSize = 16.sp
                        )
                    }
                }
                Spacer(Modifier.height(12.dp))
                // The whole logout card is the click target, and tapping it only opens a
                // confirmation through showLogoutAlert.
                Column(modifier = Modifier.fillMaxWidth().wrapContentHeight().rippleClickable { showLogoutAlert(alertDialog, model) }.clip(RoundedCornerShape(8.dp)).background(Color.White, RoundedCornerShape(8.dp)).padding(vertical = 15.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Text(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        text = "退出登录",
                        color = Color.Red,
                        fontSize = 16.sp,
                    )
                }
                // A weighted spacer inside the full-height column takes up the remaining vertical
                // space below the cards.
                Spacer(Modifier.weight(1f))

            }
        }
    }

    /**
     * Dispatches a row id to its action. Because when is used as a statement, any id without a
     * branch does nothing; videoCellularItem (5), for example, triggers no action here.
     */
    fun handleItemClick(index: Int, navigator: Navigator, model: SettingsViewModel, alertDialog: AlertProgressState, context: Context, progress: ProgressState, scope: CoroutineScope) {
        when(index){
            // Navigation goes by string path, so these paths must match the routes registered for
            // the target screens.
            accountSecurityItem -> navigator.navigateByPath("account_security")
            aboutItem -> navigator.navigateByPath("about")
            // Asks "Clear the cache?" with a confirm button. The callback receives true only on
            // confirmation, and only then is a coroutine launched on the screen's scope.
            clearCacheItem -> alertDialog.showSimpleAlert("是否确认清除缓存？", true, "确认", callback = {
                if(it) scope.launch {
                    // The progress dialog is shown before clear and dismissed after it, so it
                    // covers the whole clearing step. If clear throws, the lines after it in this
                    // coroutine do not run.
                    progress.show("正在清除...")
                    clear(progress, model, context)
                    progress.dismiss()
                    // Success toast ("Cache cleared"), shown only after clear has returned and the
                    // progress dialog is gone.
                    Toast.makeText(context, "清除缓存成功", Toast.LENGTH_SHORT).show()
                }
            })
            animationTestItem -> navigator.navigateByPath("animation_test")
        }
    }

    /**
     * Builds the logout confirmation with a blue confirm button and a grey cancel button, both
     * 16sp. model.logout runs only when the callback receives true; cancelling leaves the session
     * untouched.
     */
    private fun showLogoutAlert(alertDialog: AlertProgressState, model: SettingsViewModel) {
        alertDialog.show("是否确认退出当前账号？", callback = {
            if (it) {
                model.logout()
            }
        }, confirmButtonConfig = {
            it.text = "确认"
            it.textColor = Color(0xFF006FFF)
            it.fontSize = 16.sp
        }, useCancelButton = true, cancelButtonConfig = {
            it.text = "取消"
            it.textColor = Color(0xFF999999)
            it.fontSize = 16.sp
        })
    }
}
