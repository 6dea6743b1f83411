/*
 * Renders one task-center row: invoke takes an index, picks that item and, by its type, calls one
 * of four card composables with the item's title and subtitle plus figures from data. Click
 * handlers are small callback objects built on the shared state holders from the constructor, so
 * the check-in, ad and dialog flags live outside this class and are only read or passed on here.
 */
package com.dorvaria.yitu.features.taskcenter

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.dorvaria.yitu.utils.PangleAdManager
import com.dorvaria.yitu.ui.components.OperationStatus
import unnamed.TaskCenterData

class TaskItemContent(
    private val items: List<TaskItem>,
    private val data: TaskCenterData,
    private val viewModel: TaskCenterViewModel,
    private val adManager: PangleAdManager,
    private val context: Context,
    private val isCheckingIn: State<Boolean>,
    private val operationStatus: MutableState<OperationStatus>,
    private val operationMessage: MutableState<String>,
    private val showRecommendDialog: MutableState<Boolean>,
    private val isWatchingAd: State<Boolean>,
    private val adCompletedButNotClosed: MutableState<Boolean>,
    private val pendingAdRewardMessage: MutableState<String>
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // items[index] throws when index is outside items, so the index must come from this same
        // list.
        val item = items[index]
        when (item.type) {
            TaskItemType.CHECK_IN -> {
                // remember keyed on viewModel keeps one CheckInClick across recompositions and
                // rebuilds it only when viewModel changes.
                showCheckInTaskCard(
                    title = item.title,
                    subtitle = item.subtitle,
                    completed = data.hasPointsFromSource4(),
                    isCheckingIn = isCheckingIn.value,
                    onCheckIn = remember(viewModel) { CheckInClick(viewModel, operationStatus, operationMessage) }
                )
            }
            // remember with no key keeps the first OpenDialogClick for as long as this call stays
            // in the composition.
            TaskItemType.INVITE -> {
                showInviteTaskCard(
                    title = item.title,
                    subtitle = item.subtitle,
                    count = data.recentInviteCount,
                    points = data.recentInvitePoints,
                    onInviteClick = remember { OpenDialogClick(showRecommendDialog) }
                )
            }
            // The card counts as busy while an ad plays or after it has completed but is not yet
            // closed; both ad callbacks get the same flag and message holders.
            TaskItemType.WATCH_AD -> {
                showWatchAdTaskCard(
                    title = item.title,
                    subtitle = item.subtitle,
                    completed = data.hasPointsFromSource5(),
                    isWatchingAd = isWatchingAd.value || adCompletedButNotClosed.value,
                    adManager = adManager,
                    onWatchAd = remember(viewModel) { WatchAdCompleted(viewModel, adCompletedButNotClosed, pendingAdRewardMessage, operationStatus, operationMessage) },
                    onAdClosed = remember { AdClosedClick(adCompletedButNotClosed, pendingAdRewardMessage, operationStatus, operationMessage) }
                )
            }
            TaskItemType.SURVEY -> {
                showSurveyTaskCard(
                    title = item.title,
                    subtitle = item.subtitle,
                    url = item.url,
                    onSurveyClick = remember(context) { OpenLinkCallback(context) }
                )
            }
        }
    }
}
