/*
 * Builds the profile tab in Jetpack Compose. renderMyScreen collects a user-profile state from a
 * Hilt view model. It shows a spinner while that state is Idle. On Success it lays out a gradient
 * header, a profile card, a points card and a menu. Two booleans remembered in renderMyScreen
 * drive a share dialog and a member-benefits overlay, and the small private helpers only flip
 * those MutableStates, so each write recomposes the screen and shows or removes a dialog. Share
 * actions read the profile state at tap time, build invite text or a WeChat card from the login
 * flag, VIP flag and promotion code, and then close the share dialog.
 */
package com.dorvaria.yitu.features.mine

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.dorvaria.yitu.R
import unnamed.AnalyticsTracker
import unnamed.Route as NavScreens
import unnamed.ShareTextBuilder
import unnamed.WeChatShareEntryPoint
import com.dorvaria.yitu.wxapi.WeChatShareManager
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Reads the State's current value. Callers pass the State object rather than a snapshot, so click
 * handlers see the profile as it is when tapped, not as it was when the lambda was created.
 */
private fun unwrapUiState(
    uiState: State<UserProfileState>
): UserProfileState {
    return uiState.value
}

/**
 * Sets the share-sheet flag to true. renderMyScreen reads that flag during composition, so the
 * write triggers a recomposition that shows RecommendShareDialog.
 */
private fun showShareSheet(sheetVisible: MutableState<Boolean>) {
    setShareSheetVisible(sheetVisible, true)
}

/**
 * Sets the overlay flag to true, which makes renderMyScreen draw the dimmed scrim with
 * MemberBenefitsDialog on the next recomposition.
 */
private fun showOverlay(overlayVisible: MutableState<Boolean>) {
    setOverlayVisible(overlayVisible, true)
}

/**
 * Copies invite text to the clipboard, confirms with a short toast and closes the share sheet.
 */
private fun copyInviteLink(
    context: Context,
    uiState: State<UserProfileState>,
    sheetVisible: MutableState<Boolean>
) {
    val state = unwrapUiState(uiState)
    // Only a logged-in Success state contributes its VIP status and promotion code. For example, a
    // Success with isLoggedIn false and isVip true still builds with isVip false and an empty
    // code, as does any non-Success state.
    val text = if (state is UserProfileState.Success && state.isLoggedIn) {
        ShareTextBuilder.build(isVip = state.isVip, shareCode = state.promotionCode)
    } else {
        ShareTextBuilder.build(isVip = false, shareCode = "")
    }
    // The clipboard service is looked up from the passed Context on every call. The first argument
    // to newPlainText is the clip label and the built text is the content.
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("推荐链接", text))
    Toast.makeText(context, "链接已复制到剪贴板", Toast.LENGTH_SHORT).show()
    // Clearing the shared flag removes RecommendShareDialog on the next recomposition.
    setShareSheetVisible(sheetVisible, false)
}

/**
 * Sends a share card to a WeChat chat, or shows a toast asking for WeChat to be installed when the
 * manager reports it missing. The sheet is closed in both cases.
 */
private fun shareToWeChatFriend(
    manager: WeChatShareManager,
    scope: CoroutineScope,
    context: Context,
    uiState: State<UserProfileState>,
    sheetVisible: MutableState<Boolean>
) {
    if (!manager.isWeChatInstalled()) {
        Toast.makeText(context, "请先安装微信", Toast.LENGTH_SHORT).show()
    } else {
        // The safe cast yields null for any non-Success state, which falls back to an empty code
        // and isVip false. Unlike copyInviteLink, isVip is taken from any Success state, so a
        // logged-out Success with isVip true passes true together with an empty code.
        val state = unwrapUiState(uiState) as? UserProfileState.Success
        val code = if (state?.isLoggedIn == true) {
            state.promotionCode
        } else ""
        val vip = state?.isVip ?: false

        // The call runs in a coroutine from the scope remembered by renderMyScreen. Closing the
        // share sheet right after does not cancel it; leaving the screen's composition does.
        scope.launch {
            myScreenShareCardToSession(weChatShareManager = manager, promotionCode = code, isVip = vip)
        }
    }

    // Reached whether or not WeChat is installed, so the sheet closes even after the install
    // toast.
    setShareSheetVisible(sheetVisible, false)
}

/**
 * Same flow as shareToWeChatFriend, but the card goes to the WeChat timeline through
 * myScreenShareCardToTimeline. The login and VIP rules for the code and flag are identical.
 */
private fun shareToWeChatTimeline(
    manager: WeChatShareManager,
    scope: CoroutineScope,
    context: Context,
    uiState: State<UserProfileState>,
    sheetVisible: MutableState<Boolean>
) {
    if (!manager.isWeChatInstalled()) {
        Toast.makeText(context, "请先安装微信", Toast.LENGTH_SHORT).show()
    } else {
        val state = unwrapUiState(uiState) as? UserProfileState.Success
        val code = if (state?.isLoggedIn == true) {
            state.promotionCode
        } else ""
        val vip = state?.isVip ?: false

        scope.launch {
            myScreenShareCardToTimeline(weChatShareManager = manager, promotionCode = code, isVip = vip)
        }
    }

    setShareSheetVisible(sheetVisible, false)
}

/**
 * Used by the dialog's cancel action; the copy and WeChat handlers clear the same flag themselves.
 */
private fun hideShareSheet(sheetVisible: MutableState<Boolean>) {
    setShareSheetVisible(sheetVisible, false)
}

/**
 * Called when the dimmed scrim behind the benefits dialog is tapped.
 */
private fun hideOverlay(overlayVisible: MutableState<Boolean>) {
    setOverlayVisible(overlayVisible, false)
}

/**
 * Called from MemberBenefitsDialog's onDismiss. It writes the same flag as hideOverlay, so either
 * path closes the overlay.
 */
private fun dismissOverlay(overlayVisible: MutableState<Boolean>) {
    setOverlayVisible(overlayVisible, false)
}

/**
 * Reading value inside composition subscribes the caller to this flag, which is why renderMyScreen
 * redraws whenever a helper writes it.
 */
private fun isShareSheetVisible(sheetVisible: MutableState<Boolean>): Boolean = sheetVisible.value

/**
 * Single writer for the share-sheet flag; every show and hide path for the sheet goes through
 * here.
 */
private fun setShareSheetVisible(sheetVisible: MutableState<Boolean>, visible: Boolean) {
    sheetVisible.value = visible
}

private fun isOverlayVisible(overlayVisible: MutableState<Boolean>): Boolean = overlayVisible.value

/**
 * Single writer for the overlay flag, used by showOverlay, hideOverlay and dismissOverlay.
 */
private fun setOverlayVisible(overlayVisible: MutableState<Boolean>, visible: Boolean) {
    overlayVisible.value = visible
}

/**
 * Draws the profile card for a Success state: an avatar, a name or a login prompt, an upgrade
 * button for logged-in users, and a benefits row that calls onMembershipClick. Logged-out users
 * reach the login route by tapping either the avatar or the prompt text.
 */
@Composable
private fun renderUserProfileCard(
    uiState: UserProfileState.Success,
    navController: NavHostController,
    onMembershipClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .shadow(4.dp, RoundedCornerShape(12.dp)),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Column {
            Row(
                modifier = Modifier
                    .padding(horizontal = 20.dp, vertical = 20.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.Top
            ) {
                // 头像区域
                Icon(
                    painter = painterResource(id = R.drawable.ic_default_avatar),
                    contentDescription = null,
                    modifier = Modifier
                        .size(56.dp)
                        .background(Color(0xFFE5E7EB), CircleShape)
                        .clickable(enabled = !uiState.isLoggedIn) {
                            // Modifier order matters here. clickable sits before padding(12.dp),
                            // so the whole 56dp circle is tappable while the icon is drawn in the
                            // inner 56 − 2×12 = 32dp. The tap is disabled once the user is logged
                            // in.
                            navController.navigate(NavScreens.LoginRoute.path)
                        }
                        .padding(12.dp),
                    tint = Color(0xFF9CA3AF)
                )

                Spacer(modifier = Modifier.width(8.dp))

                // 用户信息区域
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    if (uiState.isLoggedIn) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // An empty nickname falls back to a fixed placeholder label through
                            // ifEmpty.
                            Text(
                                text = uiState.nickname.ifEmpty { "未命名用户" },
                                color = Color(0xFF1F2937),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            // The badge appears only for a logged-in VIP; the 8dp spacer before it
                            // stays even when the badge is absent.
                            if (uiState.isVip) {
                                Text(
                                    text = "VIP",
                                    modifier = Modifier
                                        .background(Color(0xFFFFF0D9), RoundedCornerShape(8.dp))
                                        .padding(horizontal = 6.dp, vertical = 0.5.dp),
                                    color = Color(0xFFC5761A),
                                    fontSize = 10.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                        }

                        Spacer(modifier = Modifier.height(3.dp))

                        // VIP users see expiresDate followed by a suffix, and others see an
                        // upgrade prompt. maxLines 1 with ellipsis keeps a long date string on one
                        // line.
                        Text(
                            text = if (uiState.isVip) {
                                "${uiState.expiresDate}到期"
                            } else {
                                "升级解锁全部特权"
                            },
                            color = Color(0xFF6B7280),
                            fontSize = 12.sp,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    } else {
                        // The whole prompt column is clickable and fills the width left by
                        // weight(1f), so the login tap target is larger than the text itself.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    navController.navigate(NavScreens.LoginRoute.path)
                                },
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = "登录/注册",
                                color = Color(0xFF374151),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Medium
                            )
                            Spacer(modifier = Modifier.height(4.dp))
                            Text(
                                text = "登录获得更多功能",
                                color = Color(0xFF6B7280),
                                fontSize = 14.sp
                            )
                        }
                    }
                }

                // 会员按钮区域
                if (uiState.isLoggedIn) {
                    // Shown only when logged in. It navigates straight to the membership route,
                    // whereas the benefits row below opens the overlay through onMembershipClick.
                    Button(
                        onClick = { navController.navigate(NavScreens.MembershipRoute.path) },
                        modifier = Modifier
                            .height(28.dp)
                            .offset(y = (-2).dp),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color(0xFFED9121)
                        ),
                        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp)
                    ) {
                        Text(
                            text = "开通会员",
                            color = Color(0xFF878861),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                }
            }

            // 分隔线
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 20.dp),
                color = Color(0xFFF3F4F6)
            )

            // 会员权益区域
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 10.dp)
                    .clickable(onClick = onMembershipClick),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_member_benefits),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = Color(0xFF8B5CF6)
                )
                Spacer(modifier = Modifier.width(12.dp))
                Text(
                    text = "会员权益",
                    color = Color(0xFF4B5563),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
                // The weighted spacer pushes the arrow to the right end of the benefits row.
                Spacer(modifier = Modifier.weight(1f))
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_right),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = Color(0xFF9CA3AF)
                )
                Spacer(modifier = Modifier.width(4.dp))
            }
        }
    }
}

/**
 * Lays out the share and about entries in one card. When showSettings is true it adds a second
 * card holding the settings entry. All three taps are forwarded to the caller's lambdas.
 */
@Composable
private fun renderCommonMenuItems(
    onAboutClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onShareClick: () -> Unit,
    showSettings: Boolean,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White)
        ) {
            Column {
                MenuItemVector(
                    iconRes = Icons.Outlined.Share,
                    title = "推荐给好友",
                    showNew = false,
                    onClick = onShareClick
                )
                HorizontalDivider(
                    modifier = Modifier.padding(start = 16.dp),
                    color = Color.Gray
                )
                MenuItemVector(
                    iconRes = Icons.Outlined.Info,
                    title = "关于意兔",
                    showNew = true,
                    onClick = onAboutClick
                )
            }
        }

        // 设置区域 (仅在登录时显示)
        if (showSettings) {
            Spacer(modifier = Modifier.height(18.dp))
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White)
            ) {
                MenuItemVector(
                    iconRes = Icons.Outlined.Settings,
                    title = "设置",
                    showNew = true,
                    onClick = onSettingsClick
                )
            }
        }
    }
}

/**
 * The 180dp gradient box is drawn first inside the Box, so it sits behind the scrolling column,
 * and the column's 40dp top spacer lets the profile card overlap the gradient. systemBarsPadding
 * applies only to the column, so the gradient extends under the status bar.
 */
@Composable
private fun renderMineScreenContent(
    uiState: UserProfileState.Success,
    navController: NavHostController,
    onShareClick: () -> Unit,
    onMembershipClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF4F5F7))
    ) {
        // 顶部渐变背景
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(180.dp)
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            Color(0xFFED9121),
                            Color(0xFFFFB347)
                        )
                    )
                )
        )

        // 主内容区域
        Column(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding()
                .verticalScroll(rememberScrollState())
        ) {
            // 顶部间距
            Spacer(modifier = Modifier.height(40.dp))

            // 用户信息卡片
            renderUserProfileCard(
                uiState = uiState,
                navController = navController,
                onMembershipClick = onMembershipClick,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .shadow(8.dp, RoundedCornerShape(12.dp))
            )

            Spacer(modifier = Modifier.height(18.dp))

            // 我的算力 (仅在登录时显示)
            if (uiState.isLoggedIn) {
                // The points card is shown only to logged-in users, and tapping it opens the
                // task-center route through navigateToOrders. Its trailing spacer sits in the same
                // branch, so the gap before the menu stays 18dp either way.
                renderMyPointsCard(
                    points = uiState.remainingPoints,
                    onClick = { navigateToOrders(navController) },
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
                Spacer(modifier = Modifier.height(18.dp))
            }

            // 功能菜单列表
            renderCommonMenuItems(
                onAboutClick = { navigateToCoupons(navController) },
                onSettingsClick = { navigateToAccount(navController) },
                onShareClick = onShareClick,
                showSettings = uiState.isLoggedIn,
                modifier = Modifier.padding(horizontal = 16.dp)
            )

            // Keeps the last card 18dp above the end of the scrolling area.
            Spacer(modifier = Modifier.height(18.dp))
        }
    }
}

/**
 * Opens the task-center route; this is the points card's tap target.
 */
private fun navigateToOrders(navController: NavHostController) {
    navController.navigate(NavScreens.TaskCenterRoute.path)
}

/**
 * Opens the about route; wired to the about menu entry.
 */
private fun navigateToCoupons(navController: NavHostController) {
    navController.navigate(NavScreens.AboutRoute.path)
}

/**
 * Opens the settings route; wired to the settings entry, which is shown only when logged in.
 */
private fun navigateToAccount(navController: NavHostController) {
    navController.navigate(NavScreens.SettingRoute.path)
}

/**
 * Renders the remaining-points card. SpaceBetween puts the icon and label at the left edge and the
 * number with its chevron at the right. The whole card is clickable, and the points are shown as
 * the plain integer, so 120 renders as 120.
 */
@Composable
private fun renderMyPointsCard(
    points: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Left side: Icon and text
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Color.Unspecified draws the drawable in its own colors instead of applying a
                // single tint.
                Icon(
                    painter = painterResource(id = R.drawable.ic_points),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = Color.Unspecified
                )
                Spacer(modifier = Modifier.width(12.dp))
                Text(
                    text = "我的算力",
                    fontSize = 16.sp
                )
            }

            // Right side: Points and chevron
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = "$points",
                    color = Color.Gray,
                    fontSize = 16.sp
                )
                Spacer(modifier = Modifier.width(0.dp))
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_right),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp),
                    tint = Color.Gray
                )
            }
        }
    }
}

// 我的页
@Composable
fun renderMyScreen(navController: NavHostController, viewModel: MyViewModel = hiltViewModel()) {
    val context = LocalContext.current
    // collectAsState turns the view model's flow into a State that is read on each recomposition.
    // The State object itself, not its value, is handed to the share handlers.
    val uiState = viewModel.uiState.collectAsState()
    // The share manager is fetched from a Hilt entry point on the application context. remember
    // performs this lookup once per composition instead of on every recomposition.
    val shareManager = remember {
        EntryPointAccessors.fromApplication(
            context.applicationContext,
            WeChatShareEntryPoint::class.java
        ).weChatShareManager()
    }
    // Both dialog flags live here, so the dialogs and all helper functions share one source of
    // truth. remember keeps them across recompositions but not after the screen leaves the
    // composition.
    val showShareSheet = remember { mutableStateOf(false) }
    // Starts false and drives the member-benefits overlay drawn at the end of this function.
    val showUserAgreementDialog = remember { mutableStateOf(false) }
    // A scope tied to this composable. The WeChat share handlers use it, so their work outlives
    // the share dialog closing.
    val scope = rememberCoroutineScope()

    // 页面加载时刷新用户信息
    LaunchedEffect(Unit) {
        // Runs once each time this composable enters the composition: it records a page view and
        // then asks the view model to refresh the profile. Recompositions do not rerun it because
        // the key is Unit.
        AnalyticsTracker.instance.trackPage(context, "mine")
        viewModel.refreshUserProfile()
    }

    // 根据 UI 状态渲染不同内容
    val resolvedUiState = unwrapUiState(uiState)
    // Idle shows a centered spinner until the refresh delivers a Success state.
    when (val state = resolvedUiState) {
        is UserProfileState.Idle -> {
            // 初始状态，显示加载中
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        }

        is UserProfileState.Success -> {
            // Share taps open the share sheet and benefits-row taps open the overlay, both by
            // flipping the flags remembered above.
            renderMineScreenContent(
                uiState = state,
                navController = navController,
                onShareClick = { showShareSheet(showShareSheet) },
                onMembershipClick = { showOverlay(showUserAgreementDialog) }
            )
        }
    }

    // 推荐分享弹窗
    if (isShareSheetVisible(showShareSheet)) {
        // Each action handler reads uiState at tap time and closes the sheet through the shared
        // flag.
        RecommendShareDialog(
            onCopyLinkClick = { copyInviteLink(context, uiState, showShareSheet) },
            onShareToFriendsClick = { shareToWeChatFriend(shareManager, scope, context, uiState, showShareSheet) },
            onShareToMomentsClick = { shareToWeChatTimeline(shareManager, scope, context, uiState, showShareSheet) },
            onCancelClick = { hideShareSheet(showShareSheet) }
        )
    }

    // 会员权益弹窗
    if (isOverlayVisible(showUserAgreementDialog)) {
        // remember keeps one interaction source while the overlay is shown. Passing it with
        // indication null lets scrim taps close the overlay without a ripple.
        val interactionSource = remember { MutableInteractionSource() }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.4f))
                .clickable(
                    indication = null,
                    interactionSource = interactionSource,
                    onClick = { hideOverlay(showUserAgreementDialog) }
                ),
            contentAlignment = Alignment.Center
        ) {
            // The scrim tap and the dialog's own onDismiss both clear the same flag.
            MemberBenefitsDialog(
                onDismiss = { dismissOverlay(showUserAgreementDialog) }
            )
        }
    }
}
