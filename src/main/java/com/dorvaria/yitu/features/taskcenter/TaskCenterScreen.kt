/*
 * Task center screen. It turns the server's daily tasks into TaskItem rows and draws them below a
 * points and membership card, with a recommend share sheet and a status dialog on top. The
 * screen's state lives in several remembered MutableStates that taskCenterScreen creates and hands
 * to the row content, callbacks and dialogs. Dependencies that the caller does not pass in are
 * fetched from Hilt entry points on the application context. A successful WeChat share, seen on
 * shareResultFlow, makes the view model record the share. The file also defines the points card
 * and the check-in, invite, watch-ad and survey task cards.
 */
package com.dorvaria.yitu.features.taskcenter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.dorvaria.yitu.data.datasource.local.DataStoreManager
import com.dorvaria.yitu.data.model.DailyTaskItem
import com.dorvaria.yitu.features.ads.RewardVideoAdViewModel
import com.dorvaria.yitu.features.mine.RecommendShareDialog
import com.dorvaria.yitu.ui.components.OperationStatus
import com.dorvaria.yitu.ui.components.OperationStatusDialog
import com.dorvaria.yitu.ui.components.RewardVideoAdButton
import com.dorvaria.yitu.utils.PangleAdManager
import com.dorvaria.yitu.wxapi.WeChatShareManager
import com.dorvaria.yitu.wxapi.WeChatShareResult
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.launch
import unnamed.DataStoreManagerEntryPoint
import unnamed.PangleAdManagerEntryPoint
import unnamed.ShareTextBuilder
import unnamed.TaskCenterData
import unnamed.TaskCenterSingletons
import unnamed.WeChatShareEntryPoint

// 服务器下发的每日任务按 sourceType 生成任务行：4 签到、5 看广告、6 分享邀请，其余带链接的为问卷
private fun buildTaskItems(dailyTasks: List<DailyTaskItem>): List<TaskItem> = dailyTasks.mapNotNull { task ->
    val type = when (task.sourceType) {
        // The known source types keep their row whatever url holds. Only other types depend on the
        // url: sourceType 7 with a null or empty url is dropped by mapNotNull, while 7 with a url
        // becomes a survey row.
        4 -> TaskItemType.CHECK_IN
        5 -> TaskItemType.WATCH_AD
        6 -> TaskItemType.INVITE
        else -> if (task.url.isNullOrEmpty()) null else TaskItemType.SURVEY
    }
    // A null subtitle becomes an empty string, which TaskCard then hides. The url passes through
    // unchanged and may still be null for types 4 to 6.
    type?.let { TaskItem(it, task.title, task.subtitle ?: "", task.url) }
}

// 任务中心
@Composable
fun taskCenterScreen(
    navController: NavHostController,
    viewModel: TaskCenterViewModel = hiltViewModel(),
    adManager: PangleAdManager = entryPoint<PangleAdManagerEntryPoint>().pangleAdManager(),
    shareManager: WeChatShareManager = entryPoint<WeChatShareEntryPoint>().weChatShareManager(),
    dataStoreManager: DataStoreManager = entryPoint<DataStoreManagerEntryPoint>().dataStoreManager()
) {
    val context = LocalContext.current
    val state by viewModel.uiState.collectAsState()
    // produceState starts at false and replaces it with whatever IsVipReader returns. Anything
    // read before that finishes sees false. The read runs once each time the screen enters
    // composition.
    val isVip = produceState(false) { value = IsVipReader(dataStoreManager).invoke(this) }
    // This scope is tied to the screen, so share coroutines launched on it are cancelled when the
    // screen leaves composition.
    val scope = rememberCoroutineScope()
    // Status and message are shown by OperationStatusDialog and handed to CheckInResultCallback
    // and TaskItemContent. In this file only the dialog's dismiss writes them, setting the status
    // back to Idle.
    val operationStatus = remember { mutableStateOf(OperationStatus.Idle) }
    val operationMessage = remember { mutableStateOf("") }
    // The share sheet is shown while this is true, and every action in the sheet sets it back to
    // false. It is passed to TaskItemContent along with the other row states.
    val showRecommendDialog = remember { mutableStateOf(false) }
    // These two states are only handed to TaskItemContent. remember keeps them across
    // recompositions of this screen.
    val adCompletedButNotClosed = remember { mutableStateOf(false) }
    val pendingAdRewardMessage = remember { mutableStateOf("") }

    // 微信分享成功后由服务器记录分享任务并发放算力
    LaunchedEffect(shareManager) {
        // Collection runs as long as the screen is composed and restarts only if a different
        // shareManager is passed. Results other than Success are ignored.
        shareManager.shareResultFlow.collect { result ->
            if (result is WeChatShareResult.Success) {
                // The outcome of recordShare goes to CheckInResultCallback together with the
                // status and message states that the dialog reads. Copying the link never reaches
                // this code, because copying does not go through shareManager.
                viewModel.recordShare(CheckInResultCallback(operationStatus, operationMessage))
            }
        }
    }

    Column(Modifier.fillMaxSize().background(Color(0xfff0f0f0))) {
        TopAppBar(
            title = { Text("任务中心") },
            navigationIcon = {
                IconButton(onClick = { navController.navigateUp() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") }
            }
        )
        // Every part of the screen scrolls in this one LazyColumn, and its horizontal padding
        // applies to all items.
        LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
            // Each state gives a different set of items: a loading item, the error text, or the
            // points card followed by the task rows.
            when (val s = state) {
                is TaskCenterState.Loading -> item(content = TaskCenterSingletons.loadingItem)
                is TaskCenterState.Error -> item { Text(s.message, color = Color.Red, modifier = Modifier.padding(16.dp)) }
                is TaskCenterState.Success -> {
                    @Suppress("UNCHECKED_CAST")
                    val items = buildTaskItems(s.data.dailyTasks as List<DailyTaskItem>)
                    // The points and membership card is always the first item, followed by a
                    // spacer and then one item per task row.
                    item { with(PointAndMembershipItem(s.data, navController)) { renderItem() } }
                    item(content = TaskCenterSingletons.spacerItem)
                    // A new TaskItemContent is built on each recomposition of this branch. It
                    // bundles the rows, the data, the view model, the ad manager and the shared
                    // states, and the items call below indexes into it.
                    val rowContent = TaskItemContent(
                        items, s.data, viewModel, adManager, context, viewModel.isCheckingIn, operationStatus,
                        operationMessage, showRecommendDialog, viewModel.isWatchingAd, adCompletedButNotClosed, pendingAdRewardMessage
                    )
                    // count equals items.size, so every index passed to rowContent is valid for
                    // that list. contentType is computed by ItemContentTypeLookup over the same
                    // list, and LazyColumn reuses compositions only between items whose content
                    // types are equal.
                    items(
                        count = items.size,
                        contentType = ItemContentTypeLookup(ItemContentTypeNone, items),
                        itemContent = { index -> rowContent.invoke(this, index) }
                    )
                }
            }
        }
    }

    // The sheet is composed outside the LazyColumn, so whether it shows depends only on
    // showRecommendDialog.
    if (showRecommendDialog.value) {
        // The promotion code is read from the current Success data each time the sheet composes.
        // Outside Success it falls back to an empty string.
        val code = (state as? TaskCenterState.Success)?.data?.promotionCode ?: ""
        // Each action hides the sheet right after starting its work, and a launched share is not
        // awaited. The copy action reads isVip.value at click time, while the share blocks receive
        // the isVip state object itself. Without WeChat installed, a toast is shown and nothing is
        // launched.
        RecommendShareDialog(
            onCopyLinkClick = {
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("推荐链接", ShareTextBuilder.build(isVip.value, code)))
                Toast.makeText(context, "链接已复制到剪贴板", Toast.LENGTH_SHORT).show()
                showRecommendDialog.value = false
            },
            onShareToFriendsClick = {
                if (shareManager.isWeChatInstalled()) scope.launch(block = ShareRecommendCardFirst(shareManager, code, isVip))
                else Toast.makeText(context, "请先安装微信", Toast.LENGTH_SHORT).show()
                showRecommendDialog.value = false
            },
            onShareToMomentsClick = {
                if (shareManager.isWeChatInstalled()) scope.launch(block = ShareRecommendCardSecond(shareManager, code, isVip))
                else Toast.makeText(context, "请先安装微信", Toast.LENGTH_SHORT).show()
                showRecommendDialog.value = false
            },
            onCancelClick = { showRecommendDialog.value = false }
        )
    }

    // The dialog is called on every composition with the current status. Dismissing it resets the
    // status to Idle and leaves the message unchanged.
    OperationStatusDialog(
        status = operationStatus.value,
        message = operationMessage.value,
        onDismiss = { operationStatus.value = OperationStatus.Idle }
    )
}

/**
 * Looks up a Hilt entry point of type T on the application context; reified T makes T::class.java
 * available. The function is composable because it reads LocalContext, which is why the default
 * parameters above can use it. Each call without those arguments repeats the lookup.
 */
@Composable
private inline fun <reified T> entryPoint(): T =
    EntryPointAccessors.fromApplication(LocalContext.current.applicationContext, T::class.java)

/**
 * Shared task row layout. The text column takes the free width and the action column is fixed at
 * 120dp. The action runs in ColumnScope, so it can stack several children, as the invite card
 * does.
 */
@Composable
private fun TaskCard(title: String, subtitle: String, action: @Composable ColumnScope.() -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(title, fontSize = 16.sp, fontWeight = FontWeight.Medium, color = Color(0xFF333333))
                // An empty subtitle drops the second line, leaving the title centred on its own.
                if (subtitle.isNotEmpty()) Text(subtitle, fontSize = 12.sp, color = Color.Gray)
            }
            Spacer(Modifier.width(12.dp))
            Column(Modifier.width(120.dp), horizontalAlignment = Alignment.CenterHorizontally) { action() }
        }
    }
}

/**
 * Accent colour for the primary buttons in this file.
 */
private val orange = Color(0xFFED9121)

// 算力余额、即将过期算力、明细和开通会员
@Composable
fun showMyPointsCard(points: TaskCenterData, onPointClick: () -> Unit, onMemberClick: () -> Unit) {
    // Displays the balance from TaskCenterData. Both buttons only call back, and the caller
    // decides where to navigate.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("我的算力", fontSize = 14.sp, color = Color.Gray, modifier = Modifier.weight(1f))
                TextButton(onClick = onPointClick, content = TaskCenterSingletons.detailsButtonLabel)
            }
            Text("${points.remainingPoints}", fontSize = 28.sp, fontWeight = FontWeight.Bold, color = Color(0xFF333333))
            // The expiry line is hidden when nextExpiryPoints is zero or negative.
            if (points.nextExpiryPoints > 0) {
                Text("${points.nextExpiryPoints}算力将于${points.nextExpiryDate}过期", fontSize = 12.sp, color = Color.Gray)
            }
            Button(
                onClick = onMemberClick,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = orange)
            ) { Text("开通会员") }
        }
    }
}

/**
 * A completed task shows the signed-in label. Otherwise the button is disabled while isCheckingIn
 * is true, so it cannot fire onCheckIn again while a check-in is running.
 */
@Composable
fun showCheckInTaskCard(title: String, subtitle: String, completed: Boolean, isCheckingIn: Boolean, onCheckIn: () -> Unit) {
    TaskCard(title, subtitle) {
        if (completed) {
            TaskCenterSingletons.signedInLabel(this)
        } else {
            Button(
                onClick = onCheckIn,
                enabled = !isCheckingIn,
                colors = ButtonDefaults.buttonColors(containerColor = orange),
                content = TaskCenterSingletons.signInButtonLabel
            )
        }
    }
}

/**
 * count and points are only displayed. For example, count 3 and points 30 show 3 people and +30.
 */
@Composable
fun showInviteTaskCard(title: String, subtitle: String, count: Int, points: Int, onInviteClick: () -> Unit) {
    TaskCard(title, subtitle) {
        Button(onClick = onInviteClick, colors = ButtonDefaults.buttonColors(containerColor = orange)) { Text("邀请") }
        Text("近期邀请${count}人，+${points}算力", fontSize = 11.sp, color = Color.Gray)
    }
}

/**
 * onWatchAd receives the reward amount reported by RewardVideoAdButton; the button's second value
 * is dropped. onAdClosed is passed through unchanged.
 */
@Composable
fun showWatchAdTaskCard(
    title: String,
    subtitle: String,
    completed: Boolean,
    isWatchingAd: Boolean,
    adManager: PangleAdManager,
    onWatchAd: (Int) -> Unit,
    onAdClosed: () -> Unit
) {
    TaskCard(title, subtitle) {
        // The ad button stays while an ad is on screen: its close shows the reward message.
        if (completed && !isWatchingAd) {
            // This button has an empty onClick and is disabled; it only shows the completed label.
            Button(onClick = {}, enabled = false, content = TaskCenterSingletons.adCompletedLabel)
        } else {
            // viewModel with an initializer creates RewardVideoAdViewModel only once per
            // ViewModelStoreOwner. Later calls return the same instance, so an adManager passed on
            // a later call is not used.
            RewardVideoAdButton(
                onRewardEarned = { amount, _ -> onWatchAd(amount) },
                onAdClosed = onAdClosed,
                viewModel = viewModel { RewardVideoAdViewModel(adManager) }
            )
        }
    }
}

/**
 * The url is handed to onSurveyClick unchanged and may be null, and the caller decides what to
 * open.
 */
@Composable
fun showSurveyTaskCard(title: String, subtitle: String, url: String?, onSurveyClick: (String?) -> Unit) {
    TaskCard(title, subtitle) {
        Button(onClick = { onSurveyClick(url) }, colors = ButtonDefaults.buttonColors(containerColor = orange)) { Text("去完成") }
    }
}
