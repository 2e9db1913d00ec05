/*
 * Shows a white, full-screen message list with pull-to-refresh and load-more, built from the view
 * model's messageList. Each row is drawn by one of three ColumnScope composables, picked by the
 * MessageItem subtype. modelContent starts two one-time effects, observeNotifications and
 * observeUnread. It passes one remembered refresh state to both of them and to the view model's
 * refresh and load-more calls. Rows together form one card with rounded outer corners and inset
 * dividers. Unread rows before model.itemSize get a grey tint, and tapping a row invokes
 * NavigateToMessageAction.
 */
package org.zennevex.compose.ui.home.notification

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.king.ultraswiperefresh.NestedScrollMode
import com.king.ultraswiperefresh.UltraSwipeRefresh
import com.king.ultraswiperefresh.rememberUltraSwipeRefreshState
import com.zennevex.annotation.Route
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_comment
import org.zennevex.compose.resources.ic_course_note
import org.zennevex.compose.resources.ic_notification
import org.jetbrains.compose.resources.painterResource
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.toSafeLocalDateTimeString
import org.zennevex.compose.viewModel.home.notification.MessageItem
import org.zennevex.compose.viewModel.home.notification.MessageListViewModel

@Route(
    path = "message_list"
)
/**
 * Only modelContent overrides BasicScreen. The three row composables are ColumnScope extensions,
 * so they can be called only inside a Column, which is where the row body calls them.
 */
class MessageListScreen: BasicScreen<MessageListViewModel>() {

    /**
     * Draws a course message: a title of up to two lines, then one-line content and creation-time
     * lines in grey.
     */
    @Composable
    fun ColumnScope.CourseItem(
        course: MessageItem.Course
    ) {
        // minLines = 1 keeps one line of height even when the title is empty, unlike PlatformItem,
        // which drops the title Text altogether.
        Text(
            text = course.title,
            color = Color.Black,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            minLines = 1,
        )

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = course.content,
                color = Color(0xff91969f),
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // createTime goes to toSafeLocalDateTimeString with two pattern strings. The same call
            // and patterns appear in all three row composables, so a format change has to be made
            // in each of them.
            Text(
                text = toSafeLocalDateTimeString(
                    course.createTime,
                    "yyyy-MM-dd HH:mm:ss",
                    "yyyy\u5e74MM\u6708dd\u65e5 HH:mm:ss"
                ),
                color = Color(0xff91969f),
                fontSize = 12.sp,
                maxLines = 1,
            )
        }
    }

    /**
     * A comment or private message: the sender, the text, and where and when it was written.
     */
    @Composable
    fun ColumnScope.commentItem(
        comment: MessageItem.Comment
    ) {
        // The sender name gets a single line, where course and platform titles allow two.
        Text(
            text = comment.senderName,
            color = Color.Black,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = comment.description,
                color = Color(0xff91969f),
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // Empty parts are dropped before joining. With courseTitle "X" and a formatted time T
            // the line reads "X T". With an empty courseTitle it is just "T", with no leading
            // space. If both are empty, the Text is blank.
            Text(
                text = listOf(
                    comment.courseTitle,
                    toSafeLocalDateTimeString(
                        comment.createTime,
                        "yyyy-MM-dd HH:mm:ss",
                        "yyyy\u5e74MM\u6708dd\u65e5 HH:mm:ss"
                    )
                ).filter { it.isNotEmpty() }.joinToString(" "),
                color = Color(0xff91969f),
                fontSize = 12.sp,
                maxLines = 1,
            )
        }
    }

    /**
     * Draws a platform message the same way as CourseItem, except that the title is optional.
     */
    @Composable
    fun ColumnScope.PlatformItem(
        platform: MessageItem.Platform
    ) {
        // An empty title removes the title Text, so the content line moves to the top of the text
        // column.
        if (platform.title.isNotEmpty()) {
            Text(
                text = platform.title,
                color = Color.Black,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                minLines = 1,
            )
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = platform.content,
                color = Color(0xff91969f),
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Text(
                text = toSafeLocalDateTimeString(
                    platform.createTime,
                    "yyyy-MM-dd HH:mm:ss",
                    "yyyy\u5e74MM\u6708dd\u65e5 HH:mm:ss"
                ),
                color = Color(0xff91969f),
                fontSize = 12.sp,
                maxLines = 1,
            )
        }
    }

    /**
     * Called with the view model, the navigator and a padding value. The padding is not read
     * anywhere in this body.
     */
    @Composable
    override fun modelContent(
        model: MessageListViewModel,
        navigator: Navigator,
        padding: Dp
    ) {
        // This value is named list. Inside the LazyColumn, a second list holding the message
        // snapshot shadows it, and the two are unrelated.
        val list = LocalNotificationController.current

        // With Unit as the key, the effect starts once when the screen enters composition and is
        // cancelled when it leaves. Recomposition never restarts it.
        LaunchedEffect(Unit) {
            observeNotifications(list, model)
        }

        Box(
            modifier = Modifier
                .background(Color.White)
                .fillMaxSize(),
            contentAlignment = Alignment.TopCenter
        ) {
            // The state survives recomposition. The same object goes to observeUnread and to both
            // gesture callbacks, so they all act on one indicator.
            val state = rememberUltraSwipeRefreshState()

            LaunchedEffect(Unit) {
                observeUnread(model, state)
            }

            // Pull-down calls refreshCourseFilter and reaching the end calls loadMoreCourseFilter,
            // both with the shared state. Translate mode moves the list content along with the
            // header or footer.
            UltraSwipeRefresh(
                state = state,
                onRefresh = {
                    model.refreshCourseFilter(state)
                },
                onLoadMore = {
                    model.loadMoreCourseFilter(state)
                },
                modifier = Modifier.fillMaxSize(),
                headerScrollMode = NestedScrollMode.Translate,
                footerScrollMode = NestedScrollMode.Translate,
                headerIndicator = {
                    RefreshHeader(state = it)
                },
                footerIndicator = {
                    RefreshFooter(state = it)
                },
            ) {
                LazyColumn(
                    modifier = Modifier.fillMaxSize()
                ) {
                    // With no messages, no rows are emitted, and only the bottom spacer remains.
                    if (model.messageList.isNotEmpty()) {
                        // Taking a snapshot with toList keeps the items, their indices and
                        // list.size (used for isLast) consistent within this pass.
                        val list = model.messageList.toList()
                        // Keys combine title, index, createTime and unread, and Comment keys add
                        // the description. A course titled "A" at index 3 with createTime T and
                        // unread true gets the key "A_3_T_true". When unread flips, the key
                        // changes, so the row is treated as a new item. The index keeps otherwise
                        // identical items distinct.
                        itemsIndexed(
                            items = list,
                            key = { index, item ->
                                when (item) {
                                    is MessageItem.Comment ->
                                        item.title + "_" + index + "_" + item.description + '_' + item.createTime + '_' + item.unread
                                    is MessageItem.Course ->
                                        item.title + "_" + index + "_" + item.createTime + '_' + item.unread
                                    is MessageItem.Platform ->
                                        item.title + "_" + index + "_" + item.createTime + '_' + item.unread
                                }
                            }
                        ) { index,item ->
                            val isFirst = index == 0
                            // isFirst and isLast decide which corners of the card this row rounds.
                            val isLast = index == list.size - 1
                            // A row is tinted only if it is unread and its index is below
                            // model.itemSize. With itemSize 20, an unread row at index 25 stays
                            // white. 0x0D000000 is black at alpha 13/255, roughly 5%.
                            val backgroundColor =
                                if (item.unread && index < model.itemSize) Color(0x0D000000)
                                else Color.White

                            Column(
                                modifier = Modifier
                                    .background(
                                        shape = if (isFirst || isLast) {
                                            // A lone row rounds all four corners, the first row
                                            // rounds only its top, the last only its bottom, and
                                            // middle rows stay square. Together the rows read as
                                            // one rounded card.
                                            if (isFirst && isLast) RoundedCornerShape(16.dp)
                                            else if (isFirst) RoundedCornerShape(
                                                topStart = 16.dp,
                                                topEnd = 16.dp
                                            )
                                            else RoundedCornerShape(
                                                bottomStart = 16.dp,
                                                bottomEnd = 16.dp
                                            )
                                        } else {
                                            RectangleShape
                                        },
                                        color = backgroundColor
                                    ),
                            ) {
                                // A divider sits above every row except the first, inset 16dp on
                                // both sides. It lies inside the row's tinted background.
                                if (index != 0) {
                                    HorizontalDivider(
                                        modifier = Modifier
                                            .padding(horizontal = 16.dp)
                                            .fillMaxWidth(),
                                        color = Color(0xffdcdadb),
                                    )
                                }
                                // clickable comes before padding, so the whole padded row is the
                                // tap target. The trailing () invokes the constructed
                                // NavigateToMessageAction with the model, the item and the
                                // navigator.
                                Row(
                                    modifier = Modifier
                                        .clickable {
                                            // 查看消息详细内容
                                            NavigateToMessageAction(model, item, navigator)()
                                        }
                                        .background(
                                            color = Color.Unspecified
                                        )
                                        .padding(12.dp)
                                        .fillMaxWidth(),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // Padding comes before size, clip and background. The grey
                                    // circle is therefore 45dp across, and the 12dp and 16dp
                                    // margins stay outside it, making the column 73dp wide.
                                    Column(
                                        modifier = Modifier
                                            .padding(
                                                start = 12.dp,
                                                end = 16.dp
                                            )
                                            .size(45.dp)
                                            .clip(shape = CircleShape)
                                            .background(Color(0xffece9ea)),
                                        verticalArrangement = Arrangement.Center,
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        // The icon follows the item's subtype. Tint Unspecified
                                        // draws the drawable in its own colours.
                                        Icon(
                                            modifier = Modifier.size(20.dp),
                                            painter = painterResource(
                                                when(item) {
                                                    is MessageItem.Comment -> Res.drawable.ic_comment
                                                    is MessageItem.Course -> Res.drawable.ic_course_note
                                                    is MessageItem.Platform -> Res.drawable.ic_notification
                                                }
                                            ),
                                            contentDescription = "feature_icon",
                                            tint = Color.Unspecified
                                        )
                                    }

                                    Column(
                                        modifier = Modifier
                                            .fillMaxWidth(),
                                        verticalArrangement = Arrangement.SpaceBetween
                                    ) {
                                        // The when covers every MessageItem subtype. Adding a
                                        // subtype needs a branch here, in the key lambda and in
                                        // the icon choice.
                                        when(item) {
                                            is MessageItem.Comment -> commentItem(item)
                                            is MessageItem.Course -> CourseItem(item)
                                            is MessageItem.Platform -> PlatformItem(item)
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // An 80dp spacer always follows the rows, even when the list is empty, leaving
                    // blank space below the last row.
                    item {
                        Spacer(modifier = Modifier.height(80.dp))
                    }
                }
            }
        }
    }
}
