/*
 * Shows a fixed school-channel link as a QR code under a centred instruction line. The link is
 * encoded once into a zxing BitMatrix, and a Canvas then paints each set module of that matrix as
 * a black square. The encoding and the drawing share only that matrix.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.zennevex.annotation.Route
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.viewModel.mooc.SzuQrCodeViewModel

/**
 * 提示: students of this school are certified by the school's own channel, so instead of the
 * certification form they get the channel's QR code to scan.
 */
@Route(path = "szu_qr_code")
class SzuQrCodeScreen : BasicScreen<SzuQrCodeViewModel>() {

    @Composable
    override fun modelContent(model: SzuQrCodeViewModel, navigator: Navigator, paddingTop: Dp) {
        // remember keeps the encoded matrix across recompositions, so the link is encoded only
        // once while this content stays in the composition.
        val matrix = remember { encode(SZU_CHANNEL_URL) }
        Column(
            modifier = Modifier
                .padding(top = paddingTop)
                .fillMaxSize()
                .background(Color(0xFFF8FAFB))
                .padding(horizontal = 30.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Spacer(Modifier.height(40.dp))
            Text(
                "深圳大学的同学请扫描下方二维码，通过学校渠道完成身份认证",
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFF333333),
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(30.dp))
            Canvas(
                modifier = Modifier
                    .size(220.dp)
                    .background(Color.White, RoundedCornerShape(12.dp))
                    .padding(15.dp)
            ) {
                // The matrix is square, so one cell size serves both axes. The 220dp box minus
                // 15dp padding on each side leaves 190dp to draw in. A 21-module code at density 1
                // gives 190 / 21 ≈ 9.05 px per cell, and fractional sizes are kept.
                val cell = size.width / matrix.width
                for (y in 0 until matrix.height) {
                    for (x in 0 until matrix.width) {
                        // Only set modules are drawn, so the white background shows through for
                        // unset ones.
                        if (matrix.get(x, y)) {
                            drawRect(Color.Black, Offset(x * cell, y * cell), Size(cell, cell))
                        }
                    }
                }
            }
        }
    }

    /**
     * Width and height 0 with margin 0 make zxing return one matrix cell per QR module with no
     * quiet zone. The white padded card around the Canvas stands in for that border.
     */
    private fun encode(content: String): BitMatrix =
        QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 0, 0, mapOf(EncodeHintType.MARGIN to 0))

    companion object {
        // The school's channel the code leads to.
        private const val SZU_CHANNEL_URL = "http://weixin.qq.com/r/exampleQrcodeId"
    }
}
