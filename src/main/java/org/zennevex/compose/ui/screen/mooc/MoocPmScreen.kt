/*
 * Lists the user's private-message dialogs from the view model's messageList in a lazy column, one
 * white card per dialog with avatar, sender, time and a one-line preview. A tap on a card
 * navigates to the "mooc_pm_detail" route with the sender name and dialog id, then sets that
 * item's unReadState to false. The animated red dot on the avatar reads the same unReadState, so
 * it hides once the dialog has been opened. The view model owns the list and each item's unread
 * state; this screen only reads them, except for clearing the unread state on a tap.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennevex.annotation.BasicParams
import com.zennevex.annotation.Route
import org.zennevex.compose.alias.Coil
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.utils.toSafeLocalDateTimeString
import org.zennevex.compose.viewModel.home.notification.MessageItem
import org.zennevex.compose.viewModel.mooc.MoocPmViewModel

/**
 * 私信：the user's private-message dialogs, newest first as the server lists them. A dialog opens
 * its messages (mooc_pm_detail); a red dot marks a dialog with unread messages.
 */
@Route(path = "mooc_pm")
class MoocPmScreen : BasicScreen<MoocPmViewModel>() {

    /**
     * The top padding comes before the grey background, so the grey starts below the top bar. The
     * horizontal padding comes after it, so the cards are inset while the grey still reaches the
     * screen edges.
     */
    @Composable
    override fun modelContent(model: MoocPmViewModel, navigator: Navigator, topPadding: Dp) {
        LazyColumn(
            modifier = Modifier
                .padding(top = topPadding)
                .fillMaxSize()
                .background(Color(0xFFF7F7F7))
                .padding(horizontal = 15.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // spacedBy puts 10.dp only between items, so this leading item and the trailing one
            // also give the first and last cards that gap at the list's ends.
            item(content = spacerLambda)
            // toList copies the current entries, so the items below iterate a fixed list for this
            // composition.
            val list = model.messageList.toList()
            // The key joins index, id and createTime, so two entries with the same id still get
            // different keys. Lazy lists reject duplicate keys. For example, id 7 at index 0 and
            // index 3 gives "0_7_…" and "3_7_…".
            itemsIndexed(list, key = { index, item -> "${index}_${item.id}_${item.createTime}" }) { _, item ->
                dialogItem(item, navigator)
            }
            item(content = spacerLambda)
        }
    }

    /**
     * AnimatedVisibility animates the dot in and out whenever visible flips, instead of removing
     * it at once.
     */
    @Composable
    private fun unreadDot(visible: Boolean, modifier: Modifier) {
        AnimatedVisibility(visible = visible, modifier = modifier, content = redDotLambda)
    }

    /**
     * Clip comes before rippleClickable so the ripple stays inside the rounded corners. The 12.dp
     * padding comes after the click, so the whole card, padding included, is tappable.
     */
    @Composable
    private fun dialogItem(item: MessageItem.Comment, navigator: Navigator) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(12.dp))
                .clip(RoundedCornerShape(12.dp))
                .rippleClickable {
                    // The route parameters are the sender name and the dialog id. The unread state
                    // is cleared only after the navigation call has been made.
                    navigator.navigateByPath(
                        "mooc_pm_detail",
                        BasicParams.of("sender" to item.senderName, "dialogId" to item.id)
                    )
                    // Opening the dialog reads its messages.
                    item.unReadState.value = false
                }
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The Box stacks the dot over the avatar, aligned to the avatar's top-end corner.
            Box {
                Coil(
                    Modifier
                        .size(45.dp)
                        .clip(CircleShape)
                        .background(Color(0xFFECE9EA)),
                    item.avatarDescription,
                )
                unreadDot(item.unReadState.value, Modifier.align(Alignment.TopEnd))
            }
            Spacer(modifier = Modifier.width(12.dp))
            // The weight gives the text column all the width left after the avatar and spacer, so
            // long texts are ellipsized instead of pushing the card wider.
            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The weight on the name keeps the time at its full width; only the name is
                    // shortened with an ellipsis.
                    Text(
                        text = item.senderName,
                        modifier = Modifier.weight(1f),
                        color = Color(0xFF171A3B),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    // createTime is formatted for display through toSafeLocalDateTimeString, with
                    // the full and the shorter pattern as arguments.
                    Text(
                        text = toSafeLocalDateTimeString(item.createTime, "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm"),
                        color = Color(0xFF91969F),
                        fontSize = 12.sp,
                        maxLines = 1
                    )
                }
                Spacer(modifier = Modifier.height(4.dp))
                // The preview is limited to one line and ellipsized, so every card keeps the same
                // height.
                Text(
                    text = item.description,
                    color = Color(0xFF91969F),
                    fontSize = 13.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}
