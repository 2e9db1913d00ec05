/*
 * Shows the outcome of an identity certification request, driven by the view model's authStatus
 * code and its optional authResp. modelContent lays out up to three parts. First, a status card
 * whose icon, title and detail text are chosen per code. Second, an info card listing the
 * response's org, college, major and name, shown only when authResp is present. Third, an action
 * area, shown for every code except 10 and 20. The action button either calls cancelAuth on the
 * model (code 30) or navigates to the certification path. The ToasterState read from LocalToaster
 * is passed down to that cancel call.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dokar.sonner.ToasterState
import com.zennevex.annotation.Route
import org.jetbrains.compose.resources.painterResource
import org.zennevex.compose.base.getPlatform
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_identity_apply
import org.zennevex.compose.resources.ic_identity_failed
import org.zennevex.compose.resources.ic_identity_success
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.CertificationResultViewModel

@Route(path = "certification_result")
class CertificationResultScreen : BasicScreen<CertificationResultViewModel>() {

    /**
     * BasicScreen calls this with the screen's view model and navigator; topPadding is applied to
     * the outer column so all content starts below it.
     */
    @Composable
    override fun modelContent(
        model: CertificationResultViewModel,
        navigator: Navigator,
        topPadding: Dp
    ) {
        // The light grey background fills the whole screen and shows through any gap between the
        // white cards.
        Column(
            modifier = Modifier
                .padding(top = topPadding)
                .fillMaxSize()
                .background(Color(0xFFF7F7F7)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Read once here and passed down through renderActionArea into onActionClick, because
            // the click handler is not composable and cannot read the composition local itself.
            val state: ToasterState = LocalToaster.current
            Column(
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 12.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The status card passes these two values as (upType, downType) and the info card
                // passes them in reverse order. Radius is also reused as the gap under the title,
                // so changing it changes both.
                val upType = CornerType.Outer
                val downType = CornerType.Inner
                val radius = 10.dp
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .clip(
                            CustomCornersShape(upType, downType, radius)
                        )
                        .background(Color.White)
                        .padding(top = 30.dp, bottom = 26.dp)
                        .padding(horizontal = 15.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Status codes: 10/20 approved, 30 under review, 40 rejected, 50 cancelled
                    Image(
                        painter = painterResource(
                            when (model.authStatus) {
                                // Only 10, 20 and 30 have their own icons; 40, 50 and any unlisted
                                // code fall to the failed icon.
                                10, 20 -> Res.drawable.ic_identity_success
                                30 -> Res.drawable.ic_identity_apply
                                else -> Res.drawable.ic_identity_failed
                            }
                        ),
                        modifier = Modifier
                            .size(42.dp),
                        contentDescription = null
                    )
                    Spacer(Modifier.height(20.dp))
                    // Code 50 gets its own title while still sharing the failed icon. For example,
                    // status 50 shows the failed icon, the cancel title, no detail text, and the
                    // re-certify button.
                    Text(
                        text = when (model.authStatus) {
                            10, 20 -> "认证通过"
                            30 -> "审核中"
                            50 -> "取消认证"
                            else -> "认证失败"
                        },
                        color = Color(0xFF333333),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                    // This gap is the 10.dp corner radius, not a separate spacing value.
                    Spacer(Modifier.height(radius))
                    // The detail line is shown only for 10, 20, 30 and 40; code 50 and unlisted
                    // codes render nothing here.
                    when (model.authStatus) {
                        10, 20 -> Text(
                            text = "如需修改认证信息，\n请联系本校教务处管理员老师",
                            modifier = Modifier
                                .wrapContentSize(),
                            color = Color(0xFF91969F),
                            fontSize = 12.sp,
                            textAlign = TextAlign.Center
                        )

                        30 -> Text(
                            text = "1-5个工作日内完成人工审核，请您耐心等待，\n审核通过后将无法修改认证信息！",
                            modifier = Modifier
                                .wrapContentSize(),
                            color = Color(0xFF91969F),
                            fontSize = 12.sp,
                            textAlign = TextAlign.Center
                        )

                        40 -> {
                            // If the response or its reason is null, the rejected state falls back
                            // to the same contact text shown for approved codes, but in red.
                            val reason = model.authResp.value?.reason ?: "如需修改认证信息，\n请联系本校教务处管理员老师"
                            Text(
                                text = reason,
                                modifier = Modifier
                                    .wrapContentSize(),
                                color = Color(0xFFF63642),
                                fontSize = 12.sp,
                                textAlign = TextAlign.Center
                            )
                        }

                        else -> {}
                    }
                }
                // The 1.dp gap lets the grey background show as a thin divider between the status
                // card and the info card.
                Spacer(Modifier.height(1.dp))
                // While authResp is null the info card is omitted entirely, but the 1.dp spacer
                // above still renders.
                model.authResp.value?.let { authResp ->
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .clip(
                                CustomCornersShape(downType, upType, radius)
                            )
                            .background(Color.White)
                            .padding(start = 15.dp, top = 25.dp, end = 15.dp, bottom = 20.dp),
                        verticalArrangement = Arrangement.spacedBy(20.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Keyed on authResp, so if it is replaced by a new object while this
                        // column stays composed, the rows are rebuilt with the new response's
                        // org, college, major and name.
                        remember(authResp) {
                            // List order sets row order; each pair is a fixed label and the
                            // matching response field.
                            listOf(
                                "学校" to authResp.org,
                                "学院" to authResp.college,
                                "专业" to authResp.major,
                                "姓名" to authResp.name
                            )
                        }.forEach { (label, value) ->
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Written fully qualified because the plain Text import here
                                // refers to material3.
                                androidx.compose.material.Text(
                                    text = label,
                                    color = Color(0xFF333333),
                                    fontSize = 14.sp
                                )
                                // The weighted spacer takes all free width in the row, so the
                                // label sits at the left edge and the value at the right.
                                Spacer(Modifier.weight(1f))
                                androidx.compose.material.Text(
                                    text = value, color = Color(0xFF333333), fontSize = 14.sp
                                )
                            }
                        }
                    }
                }
                Spacer(Modifier.weight(1f))
                // Visible for every code other than 10 and 20, including 30, 40, 50 and unknown
                // codes. A change of authStatus into or out of 10/20 animates the area in or out.
                AnimatedVisibility(
                    visible = model.authStatus != 10 && model.authStatus != 20,
                ) {
                    renderActionArea(
                        model, state, navigator, this
                    )
                }
            }
        }
    }

    /**
     * Runs its body with the AnimatedVisibilityScope as receiver; the scope argument comes from
     * the AnimatedVisibility block that calls it.
     */
    @Composable
    fun renderActionArea(
        model: CertificationResultViewModel,
        state: ToasterState,
        navigator: Navigator,
        scope: AnimatedVisibilityScope
    ) = with(scope) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // For code 30 the button gets a grey container, and renderActionLabel gives it grey
            // text. All other visible codes get a blue button with white text.
            Button(
                onClick = { onActionClick(model, state, navigator) },
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth()
                    .height(44.dp),
                shape = RoundedCornerShape(22.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (model.authStatus == 30) Color(0xFFDEDFE0) else Color(0xFF006FFF),
                    contentColor = Color.White
                ),
                contentPadding = PaddingValues(0.dp),
            ) {
                renderActionLabel(
                    model, this
                )
            }
            // The tips link is hidden while the request is under review (code 30), so there it
            // shows only the cancel button.
            if (model.authStatus != 30) {
                androidx.compose.material.Text(
                    text = "如何过审?",
                    modifier = Modifier
                        .padding(top = 18.dp)
                        .wrapContentSize()
                        .rippleClickable {
                            onTipsClick(navigator)
                        },
                    color = Color(0xFF006FFF),
                    fontSize = 16.sp
                )
            }
            // The top padding adds to the height. For example, a navigation bar height of 24.dp
            // makes this spacer take 44.dp, keeping the controls clear of the system bar.
            Spacer(
                Modifier
                    .padding(top = 20.dp)
                    .height(getPlatform().getNavigationBarHeight())
            )
        }
    }

    /**
     * Navigation goes by string path, so this string must match the target screen's route path.
     */
    private fun onTipsClick(navigator: Navigator) {
        navigator.navigateByPath("certification_tips")
    }

    @Composable
    fun renderActionLabel(
        model: CertificationResultViewModel, scope: RowScope
    ) = with(scope) {
        // Label and colour use the same code-30 test as the button container and onActionClick, so
        // the three must change together.
        Text(
            text = if (model.authStatus == 30) "取消认证" else "重新认证",
            color = if (model.authStatus == 30) Color(0xFF91969F) else Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
    }

    private fun onActionClick(
        model: CertificationResultViewModel,
        state: ToasterState,
        navigator: Navigator,
    ) {
        // Code 30 cancels in place and returns early, so no navigation happens. Every other code
        // that shows the button (for example 40 or 50) goes to the certification path.
        if (model.authStatus == 30) {
            model.cancelAuth(state)
            return
        }
        navigator.navigateByPath("certification")
    }
}
