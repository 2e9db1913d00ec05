/*
 * Shows the user's certificate products as tappable cards below the tab bar, or a centered image
 * and grey label when there are none. modelContent picks between the two from the view model's
 * certificatePeriods, and a companion helper turns each product into a Certificate card keyed by
 * position and productId. Tapping a card passes the product, toaster and loading dialog to the
 * view model's parseCertificateDetail. Its callback receives a path, which is opened in the
 * common_webview route titled with the product name.
 */
package org.zennevex.compose.ui.home.tabs.study

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import com.dokar.sonner.ToasterState
import com.zennevex.annotation.BasicParams
import com.zennevex.annotation.Route
import org.jetbrains.compose.resources.painterResource
import org.zennevex.compose.base.getPlatform
import org.zennevex.compose.component.BasicStatelessScreen
import org.zennevex.compose.models.sdyk.CertificateProduct
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_certificate
import org.zennevex.compose.resources.ic_no_course_analize
import org.zennevex.compose.ui.LocalProgressiveLoadingDialog
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.LocalNavigatorController
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.home.LocalHeightMeasureController
import org.zennevex.compose.viewModel.home.tabs.study.StudyCertificateViewModel

/**
 * A fixed 20dp vertical gap. It needs a LazyItemScope receiver, so it is called from inside a lazy
 * list item.
 */
@Composable
fun LazyItemScope.certificateSpacer() {
    Spacer(
        modifier = Modifier
            .height(20.dp)
    )
}

@Route(path = "study_certificate")
class StudyCertificateScreen : BasicStatelessScreen<StudyCertificateViewModel>() {

    /**
     * One product card: a certificate icon beside the product name. The toaster and loading dialog
     * are read here during composition, because CompositionLocals cannot be read inside the click
     * lambda; they are then handed to loadCertificateDetail on tap.
     */
    @Composable
    fun Certificate(
        model: StudyCertificateViewModel,
        product: CertificateProduct,
        navigator: Navigator
    ) {
        val toaster = LocalToaster.current
        val progressState = LocalProgressiveLoadingDialog.current

        // Modifier order matters here. The first horizontal padding is a margin outside the white
        // card. Clip keeps the ripple inside the 12dp rounded corners. The inner 15dp padding
        // comes after the clickable, so the padded area also reacts to taps.
        Row(
            modifier = Modifier.padding(horizontal = 15.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(12.dp)
                )
                .clip(RoundedCornerShape(12.dp))
                .rippleClickable {
                    loadCertificateDetail(model, product, toaster, progressState, navigator)
                }.padding(15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon gets 0.6 of the 2.6 total weight, about 23% of the width left after the
            // 15dp spacer. It keeps a 68:87 width-to-height ratio, so an icon 68dp wide is 87dp
            // tall.
            Image(
                modifier = Modifier.weight(0.6f).aspectRatio(68.toFloat() / 87.toFloat()),
                painter = painterResource(Res.drawable.ic_certificate),
                contentDescription = null
            )

            Spacer(modifier = Modifier.size(15.dp))
            Column(
                modifier = Modifier.weight(2.0f),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Setting both minLines and maxLines to 2 gives every card the same height: a
                // short name still reserves two lines, and a long one is cut with an ellipsis.
                Text(
                    text = product.productName,
                    color = Color.Black,
                    maxLines = 2,
                    minLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }

    @Composable
    override fun modelContent(
        model: StudyCertificateViewModel,
        navigator: Navigator,
        paddingBottom: Dp
    ) {
        val navigatorController = LocalNavigatorController.current
        val viewModel = model

        // The list and the placeholder both start below the platform tab bar height plus the value
        // held by LocalHeightMeasureController, then a further 20dp.
        val heightMeasureController = LocalHeightMeasureController.current

        // An empty certificatePeriods shows the placeholder and never builds the LazyColumn.
        if (viewModel.certificatePeriods.isNotEmpty()) {
            LazyColumn(
                modifier = Modifier.padding(
                    top = getPlatform()
                        .tabBarHeight + heightMeasureController.value
                ).padding(top = 20.dp).fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // A companion helper fills the list. The screen instance is passed so the helper
                // can call the Certificate composable, and this LazyListScope is passed as a plain
                // argument rather than as a receiver.
                certificateListContent(
                    viewModel,
                    this@StudyCertificateScreen,
                    navigatorController,
                    this
                )
            }
        } else {
            // Placeholder for the no-certificate case: an image over a grey label, centered in the
            // space below the header.
            Box(
                modifier = Modifier.padding(
                    top = getPlatform()
                        .tabBarHeight + heightMeasureController.value
                ).padding(top = 20.dp).fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier.align(Alignment.Center).padding(bottom = 20.dp)
                        .fillMaxWidth().wrapContentHeight(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        modifier = Modifier.size(171.dp, 128.dp),
                        painter = painterResource(Res.drawable.ic_no_course_analize),
                        contentDescription = null,
                        contentScale = ContentScale.FillBounds
                    )
                    Spacer(modifier = Modifier.height(30.dp))
                    Text(
                        text = "暂无资格证",
                        color = Color(0xFF91969F),
                        fontSize = 14.sp
                    )
                }
            }
        }
    }

    companion object {
        @Suppress("SpellCheckingInspection")
        private fun certificateListContent(
            viewModel: StudyCertificateViewModel,
            screen: StudyCertificateScreen,
            navigatorController: Navigator,
            scope: LazyListScope
        ) {
            // Copies certificatePeriods into a plain List, so itemsIndexed builds the items from
            // one copy of the collection.
            val products =
                viewModel.certificatePeriods.toList<CertificateProduct>()
            // Each key combines position and productId. For example, index 2 with productId 17
            // gives "key_2_17". Two entries that share a productId still get distinct keys, which
            // LazyColumn requires.
            scope.itemsIndexed(
                products,
                key = { index, product -> certificateItemKey(index, product) }
            ) { _, product ->
                screen.Certificate(viewModel, product, navigatorController)
            }
            // A trailing Spacer whose 20dp bottom padding gives it 20dp of height, leaving space
            // after the last card.
            scope.item {
                Spacer(modifier = Modifier.padding(bottom = 20.dp))
            }
        }

        private fun certificateItemKey(index: Int, element: CertificateProduct): Any {
            return "key_${index}_${element.productId}"
        }

        @Suppress("SpellCheckingInspection")
        private fun loadCertificateDetail(
            viewModel: StudyCertificateViewModel, product: CertificateProduct,
            toaster: ToasterState, progressState: ProgressState, navigator: Navigator
        ) {
            viewModel.parseCertificateDetail(
                product,
                toaster,
                progressState
            ) { path: String ->
                openCertificateWebView(navigator, product, path)
            }
        }

        /**
         * Opens the common_webview route. The product name is the page name and the path is its
         * url; disableBounce is passed as true and registerUoocJsBridge as false.
         */
        private fun openCertificateWebView(
            navigator: Navigator, product: CertificateProduct, path: String
        ) {
            navigator.navigateByPath(
                "common_webview",
                BasicParams.of(
                    "name" to product.productName,
                    "url" to path,
                    "disableBounce" to true,
                    "registerUoocJsBridge" to false
                )
            )
        }
    }
}
