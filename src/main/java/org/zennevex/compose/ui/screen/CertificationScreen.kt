/*
 * Shows the student identity-certification page: a school search field, a floating list of
 * matching schools and a next-step button that routes to one of two destinations. The field's
 * text, the result list and the selection all live in CertificationViewModel, and the screen reads
 * and writes them during composition. The field reports its on-screen bounds into local state, and
 * the results popup uses those bounds to place itself under the field and to cap its height.
 * Whether the popup shows is a local flag, shared between a startup effect, the back handler,
 * outside taps and item clicks.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.backhandler.BackHandler
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennevex.annotation.Route
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jetbrains.compose.resources.painterResource
import org.zennevex.compose.base.getPlatform
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_certification_bg
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.ShadowValues
import org.zennevex.compose.utils.boxShadow
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.utils.showToast
import org.zennevex.compose.viewModel.CertificationViewModel

/**
 * 认证
 */
@Route(path = "certification")
class CertificationScreen : BasicScreen<CertificationViewModel>() {

    /**
     * Called by BasicScreen with the view model, the navigator used for both exits and a top inset
     * in dp that pushes the form below the status area.
     */
    @Composable
    override fun modelContent(model: CertificationViewModel, navigator: Navigator, top: Dp) {
        val focusManager = LocalFocusManager.current
        // Holds the field's bounds in root pixel coordinates; it stays Rect.Zero until the field's
        // first layout, and the popup's height logic treats a bottom of 0 or less as unmeasured.
        var fieldBoundsInRoot by remember { mutableStateOf(Rect.Zero) }
        // In this file the only way to set this to true is the callback passed to
        // loadSchoolSearchKeyword; back, an outside tap and an item click each set it to false.
        var isShowSearchResults by remember { mutableStateOf(false) }
        val toast = LocalToaster.current
        // Each of these three effects is keyed on Unit, so it runs once in its own coroutine when
        // modelContent enters composition and is not restarted on recomposition.
        LaunchedEffect(Unit) {
            // The lambda lets the loader open or close the results popup by writing the local
            // flag, which the view model cannot reach directly.
            loadSchoolSearchKeyword(model, isShowSearchResults = { isShowSearchResults = it })
        }
        LaunchedEffect(Unit) {
            showSearchToasts(model, toast)
        }
        LaunchedEffect(Unit) {
            clearSelectedSchool(model)
        }
        animateFloatAsState(
            targetValue = if (isShowSearchResults) 1f else 0f,
            animationSpec = tween(500)
        )
        // Tapping any empty area of the page clears focus, which lets the user dismiss the
        // keyboard without a dedicated button.
        Box(
            modifier = Modifier.fillMaxSize()
                .background(Color(0xFFF8FAFB))
                .pointerInput(Unit) {
                    detectTapGestures(onTap = { focusManager.clearFocus() })
                },
            contentAlignment = Alignment.TopCenter
        ) {
            //背景
            Image(
                painter = painterResource(Res.drawable.ic_certification_bg),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().aspectRatio(1.5957447f),
            )
            // Everything in this column is offset by the inset passed in as top, so it starts
            // below the area reserved by BasicScreen while the background image above still
            // reaches the top edge.
            Column(
                modifier = Modifier.padding(top = top).fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(12.dp))
                //标题
                Column(
                    modifier = Modifier.padding(start = 30.dp).fillMaxWidth()
                        .wrapContentHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        "学生身份认证",
                        color = Color(0xFF333333),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                    Spacer(Modifier.height(8.dp))
                    // Only the middle span gets its own colour, so the two plain parts inherit
                    // black, 14sp and normal weight from the Text parameters.
                    Text(
                        text = buildAnnotatedString {
                            append("您的账号未进行身份认证，请尽快\n完成")
                            withStyle(
                                SpanStyle(
                                    color = Color(0xFF006FFF),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal
                                )
                            ) {
                                append("身份认证")
                            }
                            append("！")
                        },
                        color = Color.Black,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                    )
                }
                Spacer(Modifier.height(23.dp))
                //内容
                Column(
                    modifier = Modifier.padding(start = 12.5.dp, end = 12.5.dp).fillMaxWidth()
                        .wrapContentHeight().background(Color.White, RoundedCornerShape(12.dp))
                        .clip(RoundedCornerShape(12.dp))
                        .padding(start = 15.dp, top = 25.dp, end = 15.dp, bottom = 25.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text("学校", color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Medium)
                    Spacer(Modifier.size(10.dp))
                    // The text is stored as a TextFieldValue in the view model, so the field has
                    // no local copy of its text and every keystroke goes through
                    // model.schoolSearchKeyword.
                    BasicTextField(
                        value = model.schoolSearchKeyword.value,
                        onValueChange = { textFieldValue ->
                            model.schoolSearchKeyword.value =
                                textFieldValue.copy(selection = TextRange(textFieldValue.text.length))
                        },
                        modifier = Modifier.fillMaxWidth()
                            .wrapContentHeight()
                            .onGloballyPositioned {
                                // Recorded on every layout pass, so the popup reads the field's
                                // latest position; left, top and bottom are used in pixels.
                                fieldBoundsInRoot = it.boundsInRoot()
                            },
                        textStyle = TextStyle(
                            fontFamily = LocalTextStyle.current.fontFamily,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Normal
                        ),
                        keyboardOptions = KeyboardOptions.Default.copy(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Search
                        ),
                        keyboardActions = KeyboardActions(onSearch = {}),
                        singleLine = true,
                        visualTransformation = VisualTransformation.None,
                        decorationBox = { innerTextField ->
                            // 圆角边框容器
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .clipToBounds()
                                    .border(
                                        width = 1.dp,
                                        color = Color(0xFFF7F7F7),
                                        shape = RoundedCornerShape(6.dp)
                                    )
                                    .padding(start = 12.dp, end = 12.dp, top = 8.dp, bottom = 8.dp),
                                contentAlignment = Alignment.CenterStart
                            ) {
                                // 内层Box，强制填满并顶部对齐，确保内容从顶部开始
                                androidx.compose.foundation.layout.Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .wrapContentHeight(),
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    // 文本字段容器
                                    innerTextField()
                                }
                                // 占位文本
                                if (model.schoolSearchKeyword.value.text.isEmpty()) {
                                    // The hint is drawn on top of the inner text only while the
                                    // stored text is empty, and it vanishes as soon as one
                                    // character is typed.
                                    Text(
                                        "请输入院校名称搜索",
                                        modifier = Modifier.align(Alignment.CenterStart)
                                            .fillMaxWidth(),
                                        color = Color(0xFF91969F),
                                        fontSize = 15.sp,
                                        textAlign = TextAlign.Start,
                                    )
                                }
                            }
                        }
                    )
                    // The button checks the typed text first: an exact match on that one school
                    // name goes to the QR-code route even when nothing was picked from the list.
                    // Any other text needs model.selectedSchool to be non-null, or it shows a
                    // toast instead of navigating.
                    Spacer(Modifier.height(44.dp))
                    //提交按钮
                    Button(
                        onClick = {
                            if (model.schoolSearchKeyword.value.text == "深圳大学") {
                                handleSzu(navigator)
                            } else {
                                val selectedSchool = model.selectedSchool
                                if (selectedSchool == null) {
                                    toast.showToast("请选择正确的学校")
                                } else {
                                    // The selected school object is passed as navigation state, so
                                    // the config screen gets it without looking it up again.
                                    navigator.navigateWithState(
                                        "certification_config",
                                        selectedSchool
                                    )
                                }
                            }
                        },
                        modifier = Modifier.fillMaxWidth().height(44.dp),
                        shape = RoundedCornerShape(22.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color(0xFF006FFF),
                            contentColor = Color.White
                        ),
                        contentPadding = PaddingValues(0.dp),
                        content = certificationNextStepButtonLambda
                    )
                }
            }
            // The popup shows only while the flag is on and the list has at least one item, so an
            // empty result set never shows an empty white box.
            AnimatedVisibility(
                visible = isShowSearchResults && model.searchResultList.isNotEmpty(),
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                //搜索结果列表
                BackHandler(enabled = true, onBack = {
                    isShowSearchResults = false
                })
                // The popup height starts at 200dp and the effect below replaces it once. It
                // measures one row as 36dp plus a 1dp divider, 37dp in all. If the field has not
                // been measured yet, or one row is taller than the screen, the cap is that one
                // row. Otherwise the estimate for four rows is 4×36 + 5×1 = 149dp, the usable
                // space is screen height minus the field's bottom, and the cap is the smaller of
                // the two but never below 37dp. Example: on an 800dp screen, a field bottom at
                // 700dp gives min(100, 149) = 100dp, and a field bottom at 780dp gives 20dp, which
                // is raised to 37dp.
                val density = LocalDensity.current
                var maxHeightDp by remember { mutableStateOf(200.dp) }
                // The platform screen height is taken in pixels and turned into dp with the
                // current density, so the comparisons below convert it back with toPx.
                val screenHeightDp = with(density) { getPlatform().screenSize().height.toDp() }
                // Keyed on Unit, so the cap is worked out only each time the popup enters
                // composition, using the field bounds as they are at that moment; if the field
                // moves while the popup is open, the cap is not updated.
                LaunchedEffect(Unit) {
                    withContext(Dispatchers.Main) {
                        with(density) {
                            val maxDisplay = 4
                            val itemHeightDp = 36.dp
                            val dividerHeightDp = 1.dp
                            val itemHeightPx = itemHeightDp.toPx()
                            val dividerHeightPx = dividerHeightDp.toPx()
                            val singleTurnHeightPx = itemHeightPx * 1f + dividerHeightPx * 1f
                            if (fieldBoundsInRoot.bottom <= 0f) {
                                maxHeightDp = singleTurnHeightPx.toDp()
                                return@withContext
                            }
                            val availableHeight = screenHeightDp
                            maxHeightDp = when {
                                singleTurnHeightPx >= availableHeight.toPx() -> singleTurnHeightPx.toDp()
                                else -> {
                                    val estimatedDropdownHeightPx = itemHeightDp.toPx() * maxDisplay +
                                            (dividerHeightPx * (maxDisplay + 1).coerceAtLeast(1))
                                    // The field's bottom edge in root pixels is where the dropdown
                                    // begins, so the space left below it is what the list may
                                    // fill.
                                    val topPxLocal = fieldBoundsInRoot.bottom
                                    val maxUsablePx = (availableHeight.toPx() - topPxLocal).coerceAtLeast(0f)
                                    (minOf(maxUsablePx, estimatedDropdownHeightPx).coerceAtLeast(singleTurnHeightPx)).toDp()
                                }
                            }
                        }
                    }
                }
                //==== 下拉位置计算结束 ====

                // 全屏透明覆盖层（只拦截点击，不改变布局）
                Box(
                    modifier = Modifier.fillMaxSize()
                        .pointerInput(Unit) {
                            // This layer covers the whole screen above the form, so a tap outside
                            // the dropdown closes the popup and clears focus instead of reaching
                            // the controls beneath.
                            detectTapGestures(
                                onTap = {
                                    if (isShowSearchResults) {
                                        isShowSearchResults = false
                                    }
                                    // 清除焦点
                                    focusManager.clearFocus()
                                }
                            )
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    // 下拉框紧贴搜索框底部，与搜索框左侧对齐
                    Box(
                        modifier = Modifier.align(Alignment.TopStart)
                            .padding(top = with(density) { (fieldBoundsInRoot.top + fieldBoundsInRoot.height).toDp() })
                            .padding(start = with(density) { fieldBoundsInRoot.left.toDp() })
                            .width(250.dp)
                            .requiredHeightIn(min = 10.dp, max = maxHeightDp)
                            .boxShadow(
                                LocalDensity.current,
                                ShadowValues(
                                    6.dp,
                                    Color(0x30000000),
                                    2.dp,
                                    DpOffset(5.dp, 6.dp),
                                    RoundedCornerShape(6.dp),
                                    true,
                                    false
                                )
                            )
                            .background(Color.White, RoundedCornerShape(6.dp))
                            .padding(vertical = 8.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The Column scrolls, so when the list is longer than the height cap the
                        // extra rows are reached by scrolling inside the dropdown and the box does
                        // not grow.
                        Column(
                            modifier = Modifier.verticalScroll(rememberScrollState()),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            if (isShowSearchResults) {
                                // The size is read once before the loop, and each pass checks the
                                // index against the current size again. If the list shrinks during
                                // the pass, the missing indices are skipped instead of read out of
                                // range, and rows stop being emitted once the flag turns false.
                                val listSize = model.searchResultList.size
                                repeat(listSize) { idx ->
                                    model.searchResultList[idx]
                                    if (idx < model.searchResultList.size && isShowSearchResults) {
                                        val searchResultItem = model.searchResultList[idx]
                                        // The background and rippleClickable come before the
                                        // padding modifier, so the highlight colour and the click
                                        // area both cover the padded row, not just the text.
                                        androidx.compose.material.Text(
                                            searchResultItem.name,
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .background(
                                                    if (model.selectSchoolId.value == searchResultItem.id) {
                                                        // The row whose id matches selectSchoolId is shown
                                                        // selected, with white text on this blue; the others
                                                        // show black text on a clear background.
                                                        Color(0xFF006FFF)
                                                    } else {
                                                        Color.Transparent
                                                    }
                                                )
                                                .rippleClickable {
                                                    // The popup closes on every pick. The special school
                                                    // name goes straight to the QR-code route, and any
                                                    // other school stores its id in both selectSchoolId
                                                    // and selectSearch; the text field's contents are
                                                    // not changed here.
                                                    isShowSearchResults = false
                                                    if (searchResultItem.name == "深圳大学") {
                                                        handleSzu(navigator)
                                                    } else {
                                                        model.selectSchoolId.value = searchResultItem.id
                                                        model.selectSearch.value = searchResultItem.id
                                                    }
                                                }
                                                .padding(horizontal = 15.dp, vertical = 6.dp),
                                            color = if (model.selectSchoolId.value == searchResultItem.id) {
                                                Color(0xFFFFFFFF)
                                            } else {
                                                Color.Black
                                            },
                                            fontSize = 14.sp
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shared by the button and the result rows, so both routes to the QR-code page go through this
     * one path.
     */
    fun handleSzu(navigator: Navigator) {
        navigator.navigateByPath("szu_qr_code")
    }
}
