/*
 * Shows a fixed help page for the certification route, listing reasons a student certification is
 * rejected and what to do about each. Everything is drawn by one Text built from an annotated
 * string, so headings, body text, red warnings and spacing all live in that string and fall back
 * to the Text's own colour and size.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.PlatformParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zennevex.annotation.Route

import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.viewModel.CertificationTipsViewModel

/**
 * Registers this screen under the certification_tips path, the same kind of string key that
 * Navigator.pushForResult takes in the launcher.
 */
@Route(path = "certification_tips")
class CertificationTipsScreen : BasicScreen<CertificationTipsViewModel>() {

    @Composable
    override fun modelContent(model: CertificationTipsViewModel, navigator: Navigator, topPadding: Dp) {
        // topPadding is applied before the background, so the strip above it is not painted white
        // by this Box.
        Box(contentAlignment = Alignment.TopStart, modifier = Modifier
            .padding(top = topPadding)
            .fillMaxSize()
            .background(color = Color.White)) {
            Column(modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 12.dp, vertical = 20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start) {
                // Each section is a styled heading ending in a newline, followed by body text
                // ending in a newline. Any span without its own style takes the outer Text's black
                // 14sp.
                Text(text = buildAnnotatedString {
                    withStyle(style = SpanStyle(Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Medium)) {
                        append("专业不符或缺失\n")
                    }
                    append("请在再次提交审核时确认填写的专业是否与学生证上的专业一致，如不一致请以证件上的专业为准。审核通过后可以修改学院和专业。\n")
                    // An empty run wrapped in a ParagraphStyle with a 5sp line height becomes its
                    // own paragraph, which adds a small gap between sections. The later gaps
                    // repeat this without naming the platform style.
                    withStyle(style = ParagraphStyle(lineHeight = 5.sp, platformStyle = PlatformParagraphStyle.Default)) { append("") }
                    // Unlike the other headings, this one is 14sp and not Medium weight, so it
                    // renders smaller and lighter.
                    withStyle(style = SpanStyle(Color.Black, fontSize = 14.sp)) {
                        append("照片不清晰或信息不完整\n")
                    }
                    append("在光照条件好的条件下重新拍照，或者在拍照时注意调整拍照的清晰度。\n")
                    withStyle(ParagraphStyle(lineHeight = 5.sp)) { append("") }
                    withStyle(style = SpanStyle(Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Medium)) {
                        append("姓名不符或缺失\n")
                    }
                    append("请在再次提交审核时确认填写的姓名是否与证件上的姓名一致，如不一致请以证件上的姓名为准。\n")
                    withStyle(ParagraphStyle(lineHeight = 5.sp)) { append("") }
                    withStyle(style = SpanStyle(Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Medium)) {
                        append("学号不符或缺失\n")
                    }
                    append("请在再次提交审核时确认填写的学号是否与证件上的学号一致，")
                    // Red 0xFFF63642 marks only the warning part of the sentence; the rest of the
                    // sentence keeps the default style.
                    withStyle(style = SpanStyle(color = Color(0xFFF63642), fontSize = 14.sp)) { append("千万注意不要把学号填写错误。\n") }
                    withStyle(ParagraphStyle(lineHeight = 5.sp)) { append("") }
                    withStyle(style = SpanStyle(Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Medium)) {
                        append("学校不符或缺失\n")
                    }
                    withStyle(style = SpanStyle(color = Color(0xFFF63642), fontSize = 14.sp)) { append("请确保您提供的证件照片同时包含您所在学校，您的学号和您的姓名三个信息，") }
                    append("如果学生证上没有，可以使用校园卡，四六级证书等有效证件作为审核的提交资料。由于系统限制只能上传一张照片，如果要上传多张照片，请先使用拼图软件处理之后再上传。\n")
                    withStyle(ParagraphStyle(lineHeight = 5.sp)) { append("") }
                    withStyle(style = SpanStyle(Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Medium)) {
                        append("其他\n")
                    }
                    // The last section has no trailing newline, so no gap paragraph follows it.
                    append("其他未尽事宜请在【反馈】模块向我们反馈。")
                }, color = Color.Black, fontSize = 14.sp)
            }
        }
    }
}
