/*
 * Draws a sheet body as a composable callable object: a top bar with back and confirm buttons
 * around a title, then a scrolling column holding a photo card and a text card. The constructor
 * captures the callbacks and mutable states, and invoke passes them unchanged to
 * RecordSheetPhotoContent and RecordTodayContent. The text card and the confirm button share
 * dialogState, so whatever the text area holds when confirm is tapped is the value sent to
 * onToggle. Both buttons close the sheet through onDismiss after they run.
 */
package com.dorvaria.yitu.ui.diary

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvaria.yitu.R
import unnamed.DiaryPhoto

/**
 * Keeps no state of its own beyond these constructor references. The two MutableState values are
 * owned by the caller, and writes made by the child composables land there.
 */
class RecordTodayColumnContent(
    private val onDismiss: () -> Unit,
    private val title: String?,
    private val onToggle: (String) -> Unit,
    private val dialogState: MutableState<String>,
    private val pages: List<DiaryPhoto>,
    private val photoState: MutableState<DiaryPhotoState>,
    private val onPhotoSelected: (ByteArray) -> Unit,
    private val pageIndex: Int,
    private val onRetry: () -> Unit,
    private val onDone: () -> Unit,
    private val onCaptionChange: (String) -> Unit,
    private val enabled: Boolean,
    private val onAction: (ImageUploadWithTextStatus?) -> Unit,
    private val flag: Boolean,
) {
    /**
     * The content is laid out in a fixed stack: two 200dp cards, a 10dp gap and a 16dp bottom
     * spacer, so the scrolling body is 426dp tall before keyboard padding.
     */
    @Composable
    operator fun invoke(
        columnScope: ColumnScope
    ) {
        // The padding arguments run start, top, end, bottom: 2dp on each side, 6dp at the top and
        // 12dp at the bottom.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(2.dp, 6.dp, 2.dp, 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With three children, SpaceBetween pins back to the left, confirm to the right and
            // the title between them. The title must not be null, because the !! below throws if
            // it is.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Back only calls onDismiss, so the current text is not handed to onToggle.
                // Confirm reads dialogState.value first and then dismisses, so onToggle receives
                // the text as it stands at the moment of the tap.
                IconButton(
                    onClick = {
                        onDismiss()
                    },
                    modifier = Modifier.size(40.dp)
                ) {
                    Box(
                        modifier = Modifier, contentAlignment = Alignment.Center
                    ) {
                        // The icon is tinted black and drawn at 20dp, centred inside the 40dp
                        // touch area of the button.
                        Image(
                            painter = painterResource(id = R.drawable.round_arrow_back_24),
                            contentDescription = "返回按钮",
                            colorFilter = ColorFilter.tint(Color.Black),
                            modifier = Modifier.size(20.dp)
                        )
                    }
                }

                // 标题
                Text(
                    text = title!!,
                    color = Color.Black,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )

                // 发布按钮
                IconButton(
                    onClick = {
                        onToggle(dialogState.value)
                        onDismiss()
                    },
                    modifier = Modifier.size(40.dp)
                ) {
                    Box(
                        modifier = Modifier,
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.rounded_check_24),
                            contentDescription = "确认按钮",
                            colorFilter = ColorFilter.tint(Color.Black),
                            modifier = Modifier.size(20.dp)
                        )
                    }
                }
            }

            // Below this spacer, the body scrolls and its content gets keyboard-height padding.
            // This lets the lower text card be scrolled into view above the keyboard.
            Spacer(Modifier.height(8.dp))

            // 可滚动主体区域（图片 + 文本）
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .imePadding()
            ) {
                // 图片上传区域
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(200.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = Color(0xFFF8F8F8)
                    )
                ) {
                    // The photo area receives the page list, the shared photo state, the page
                    // index and the retry and done callbacks exactly as they were given to the
                    // constructor.
                    RecordSheetPhotoContent(
                        pages = pages,
                        photoState = photoState,
                        onPhotoSelected = onPhotoSelected,
                        pageIndex = pageIndex,
                        onRetry = onRetry,
                        onDone = onDone
                    )
                }

                Spacer(Modifier.height(10.dp))

                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(200.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = Color(0xFFF8F8F8)
                    )
                ) {
                    // The text area gets the same dialogState the confirm button reads, along with
                    // the enabled flag and the action callback.
                    RecordTodayContent(
                        dialogState = dialogState,
                        onCaptionChange = onCaptionChange,
                        enabled = enabled,
                        onAction = onAction,
                        flag = flag
                    )
                }

                // 底部留白
                Spacer(Modifier.height(16.dp))
            }
        }
    }
}
