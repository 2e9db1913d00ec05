/*
 * Draws one image thumbnail with a delete icon in its top-end corner. One instance is built from a
 * pre-mapped items list plus the live state list, then invoked once per lazy-row index. The
 * picture comes from items at that index, and the delete click acts on the state list.
 */
package org.zennevex.compose.ui.screen.mooc.exam

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.painterResource
import org.zennevex.compose.alias.Coil
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_delete_pic
import org.zennevex.compose.utils.rippleClickable

/**
 * items and images must describe the same rows in the same order, because one index picks the
 * picture from the first and the delete target in the second.
 */
class ExamImageItem<T>(
    private val items: List<Pair<String, Pair<String, Int>>>,
    private val images: SnapshotStateList<T>,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // The second part of an entry starts with the image model; addImageItems puts the uploaded
        // URL there, so Coil loads that URL.
        val file = item.second.first
        Box(
            modifier = Modifier.wrapContentSize(), contentAlignment = Alignment.TopStart
        ) {
            Coil(
                modifier = Modifier.fillMaxHeight().aspectRatio(1f)
                    .clip(RoundedCornerShape(3.dp)),
                model = file,
                contentScale = ContentScale.Fit,
            )
            // The action is remembered per index, so a row keeps its action object while its
            // position is unchanged and gets a new one when the index changes.
            val removeAction = remember(index) { RemoveItemAction(images, index) }
            Image(
                painterResource(Res.drawable.ic_delete_pic),
                null,
                Modifier.padding(top = 3.dp, end = 3.dp).size(12.dp)
                    .align(Alignment.TopEnd)
                    .rippleClickable(onClick = removeAction),
            )
        }
    }
}
