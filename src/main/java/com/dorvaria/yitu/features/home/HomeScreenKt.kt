/*
 * Builds the home screen from the view model's UI state and home data. It shows a spinner while
 * loading, a message with a retry button on error, and, once ready, a pull-to-refresh scrolling
 * column holding an optional banner carousel, two shortcut buttons and the category sections. The
 * banner starts hidden. It is activated either by a short downward drag while the column is at its
 * top or by the first refresh, and after that its scale and opacity follow the scroll position.
 * The same scroll state drives a hysteresis check that pins the shortcut buttons into an overlay
 * at the top, while a spacer keeps the column from jumping. Banner taps go through
 * handleBannerLink, which turns link strings into navigation routes or a browser intent.
 */
package com.dorvaria.yitu.features.home

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dorvaria.yitu.R
import com.dorvaria.yitu.features.home.components.BannerCarousel
import com.dorvaria.yitu.features.home.components.CategoryContent
import com.dorvaria.yitu.ui.diary.DiaryScreen
import unnamed.AnalyticsTracker

/**
 * Hosts the whole screen, and all of its local state lives in remember blocks here. That state is
 * the refresh flag, the banner activation, the measured banner height, the pinned flag, the login
 * and VIP flags, and the pull distance. Every derived threshold is recomputed on each
 * recomposition from that state and the current density.
 */
@Composable
fun buildHomeScreen(
    navController: NavHostController,
    viewModel: HomeViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // Selects which of the Loading, Error or Ready branches is drawn below. It also drives the
    // effect that clears isRefreshing.
    val uiState by viewModel.uiState.collectAsState()
    // Read only in the Ready branch. If it is still null there, nothing is drawn for that state.
    val homeData by viewModel.homeData.collectAsState()
    // Set to true by the pull-to-refresh callback and cleared by the effect keyed on uiState and
    // homeData once the state becomes Ready or Error.
    var isRefreshing by remember { mutableStateOf(false) }
    // Shared by the scrolling Column, the pin collector, the collapse progress and the
    // nested-scroll connection. All of them read the same pixel offset, so they stay in step.
    val headerScrollState = rememberScrollState()
    val density = LocalDensity.current
    val systemUiController = rememberSystemUiController()
    // Keyed on Unit, so it runs once each time this screen enters composition. It makes the status
    // bar transparent with dark icons, so the background draws under it.
    DisposableEffect(Unit) {
        systemUiController.setStatusBarColor(Color.Transparent, true)
        onDispose { }
    }
    // Measured height of the banner box in pixels. It stays 0 until the banner has been laid out
    // at least once, and the code below treats 0 as "not measured yet".
    var headerHeight by remember { mutableStateOf(0f) }
    // Only ever set to true in this function, by the refresh effect or by the drag in
    // onPostScroll. Once the banner shows, it stays for the life of this composition.
    var bannerActivated by remember { mutableStateOf(false) }
    val headerScrollValue by remember { derivedStateOf { headerScrollState.value.toFloat() } }
    // At density 3, 200dp is 600px. This is the minimum range over which the banner collapses.
    val pinThresholdPxBase = with(density) { 200.dp.toPx() }
    // Uses the larger of the 200dp base and the measured banner height. For example, a 540px
    // banner at density 3 still gives max(600, 540) = 600px.
    val bannerCollapseRangePx = if (bannerActivated && headerHeight != 0f) {
        maxOf(pinThresholdPxBase, headerHeight)
    } else {
        pinThresholdPxBase
    }
    var isHeaderPinned by remember { mutableStateOf(false) }
    // Falls back to 200dp when the banner has not been measured. This keeps the pin threshold from
    // collapsing to just the top padding on the first frame after activation.
    val bannerHeightPx = if (headerHeight > 0f) {
        headerHeight
    } else {
        with(density) { 200.dp.toPx() }
    }
    val statusBarHeight = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    // With the banner shown, the buttons sit directly under it. Without it, they get 30dp of room
    // at the top.
    val headerTopPadding = if (bannerActivated) {
        0.dp
    } else {
        30.dp
    }
    // Pads the pinned overlay for the status bar, but never below 30dp. A 24dp status bar gives
    // max(4dp, 30dp) = 30dp, and a 60dp one gives 40dp.
    val pinnedTopPadding = maxOf(statusBarHeight - 20.dp, 30.dp)
    // Scroll distance at which the buttons reach the top edge: the banner height plus the top
    // padding. With the banner hidden, it is only the padding.
    val pinThresholdPx = if (bannerActivated) {
        bannerHeightPx + with(density) { headerTopPadding.toPx() }
    } else {
        with(density) { headerTopPadding.toPx() }
    }
    // Sits 24dp below the pin threshold, so small scroll jitter does not toggle the pin. At
    // density 3 with a 540px banner, pinning happens at 540px and unpinning below 468px. Without
    // the banner it is 90px and 18px. The result is clamped at 0 so a small threshold cannot go
    // negative.
    val unpinThresholdPx = maxOf(0f, pinThresholdPx - with(density) { 24.dp.toPx() })
    // Keyed on the activation and both thresholds, so the collector restarts with fresh values
    // whenever the banner appears or is measured.
    LaunchedEffect(bannerActivated, pinThresholdPx, unpinThresholdPx) {
        snapshotFlow { headerScrollState.value }
            .collect { scrollValue ->
                // Hysteresis: pin past the pin threshold, unpin only below the lower unpin threshold
                if (!isHeaderPinned && scrollValue >= pinThresholdPx) {
                    isHeaderPinned = true
                } else if (isHeaderPinned && scrollValue < unpinThresholdPx) {
                    isHeaderPinned = false
                }
            }
    }
    // Fraction of the banner that has collapsed, spread over 1.5 times the collapse range. With a
    // 600px range, the divisor is 900px, so a scroll of 450px gives 0.5. That yields a scale of
    // 0.97 and an opacity of 0.5.
    val collapseProgress = if (!bannerActivated) {
        0f
    } else {
        (headerScrollValue / (bannerCollapseRangePx * 1.5f)).coerceIn(0f, 1f)
    }
    // Shrinks the banner by at most 6 percent at full collapse. When the banner is active and
    // fully expanded, a spring with damping 0.5 is used, so it overshoots and settles when it
    // first appears or when the user scrolls back to the top. Otherwise a 300ms tween is used.
    val bannerScale by animateFloatAsState(
        targetValue = 1f - (0.06f * collapseProgress),
        animationSpec = if (bannerActivated && collapseProgress == 0f) {
            spring(dampingRatio = 0.5f, stiffness = 1500f)
        } else {
            tween(
                durationMillis = 300,
            )
        },
        label = "bannerScale"
    )
    // Stays at 0 while the banner is hidden, then fades to 1 in 200ms when it appears at the top.
    // While scrolling, it follows 1 minus the collapse progress over 300ms.
    val bannerOpacity by animateFloatAsState(
        targetValue = if (bannerActivated) 1f - collapseProgress else 0f,
        animationSpec = if (bannerActivated && collapseProgress == 0f) {
            tween(
                durationMillis = 200,
            )
        } else {
            tween(
                durationMillis = 300,
            )
        },
        label = "bannerOpacity"
    )
    // Both flags are false until the effect below has queried the view model. Until then, the
    // carousel and the buttons behave as if the user is logged out.
    var isLoggedIn by remember { mutableStateOf(false) }
    var isVip by remember { mutableStateOf(false) }
    // The VIP status is queried only after a successful login check. A logged-out user always gets
    // isVip = false without a second call.
    LaunchedEffect(Unit) {
        isLoggedIn = viewModel.isLoggedIn()
        isVip = if (isLoggedIn) {
            viewModel.checkUserVipStatus()
        } else {
            false
        }
    }
    // Keyed on Unit, so the page is reported once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        AnalyticsTracker.trackPage(context, "home")
    }
    // Keyed on both values, so a refresh that yields new data while staying in Ready still re-runs
    // this effect. Loading leaves the spinner running.
    LaunchedEffect(uiState, homeData) {
        when (uiState) {
            is HomeState.Ready, is HomeState.Error -> {
                isRefreshing = false
            }
            else -> {}
        }
    }
    val pullRefreshState = rememberPullToRefreshState()
    // The first pull-to-refresh also reveals the banner. This gives a second way to activate it,
    // besides the drag in onPostScroll.
    LaunchedEffect(isRefreshing) {
        if (isRefreshing && !bannerActivated) {
            bannerActivated = true
        }
    }
    // Downward pixels accumulated while the column sits at its top. It is reset by upward
    // scrolling or once activation fires.
    var dragOffsetForSnap by remember { mutableStateOf(0f) }
    val dragThresholdDp = 3.dp
    // At density 3, a 3dp pull is 9px, so a very short drag is enough to reveal the banner.
    val dragThresholdPx = with(density) { dragThresholdDp.toPx() }
    var showDialog by remember { mutableStateOf(false) }
    // On a picked image, the content URI is encoded so its slashes and colons survive as a query
    // value, and imageUrl is left empty. A cancelled pick returns null and does nothing.
    val imagePickerLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        if (uri != null) {
            val encodedUri = Uri.encode(uri.toString())
            navController.navigate("frame_editor?imageUri=$encodedUri&imageUrl=")
        }
    }
    // Pulling down while the content is at the top activates the banner
    val nestedScrollConnection = object : NestedScrollConnection {
        // An upward scroll discards any partial pull. Only a continuous downward drag can reach
        // the threshold. It consumes nothing, so scrolling proceeds normally.
        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
            if (available.y < 0 && dragOffsetForSnap > 0f) {
                dragOffsetForSnap = 0f
            }
            return Offset.Zero
        }
        // Sees only the delta left over after the verticalScroll child has consumed its share. At
        // the top edge, a downward drag is entirely leftover.
        override fun onPostScroll(
            consumed: Offset,
            available: Offset,
            source: NestedScrollSource
        ): Offset {
            // The pull only counts while the column is at offset 0. Mid-list downward scrolling is
            // consumed by the column and is ignored here.
            if (headerScrollState.value == 0) {
                if (available.y > 0) {
                    // For example, with a 9px threshold, leftover deltas of 4, 4 and 4px give
                    // 12px. The banner activates on the third event and the counter restarts.
                    dragOffsetForSnap += available.y
                    if (dragOffsetForSnap >= dragThresholdPx && !bannerActivated) {
                        bannerActivated = true
                        dragOffsetForSnap = 0f
                    }
                }
            }
            // Returns zero, so the pull-to-refresh box still receives the same delta and can start
            // its refresh indicator.
            return Offset.Zero
        }
    }
    // The same spacer value serves both the inline buttons and the pinned overlay, so the buttons
    // line up when they switch places.
    val topSpacerHeight = if (isHeaderPinned) {
        pinnedTopPadding
    } else {
        headerTopPadding
    }
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Only these three states draw anything inside the outer Box.
        when (uiState) {
            is HomeState.Loading -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            }
            is HomeState.Error -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        Text(
                            text = (uiState as HomeState.Error).message,
                            color = Color.Gray
                        )
                        // Passes true to loadHomeData. The result arrives through uiState and
                        // homeData, and it moves this branch back to Loading or Ready.
                        Button(onClick = { viewModel.loadHomeData(true) }) {
                            Text("重试")
                        }
                    }
                }
            }
            is HomeState.Ready -> {
                // Copies the delegated state into a local, so the null check smart-casts it for
                // the rest of the block.
                val currentHomeData = homeData
                if (currentHomeData != null) {
                    // Setting isRefreshing here both shows the indicator and, through the effect
                    // at 185, activates the banner on the first refresh.
                    PullToRefreshBox(
                        isRefreshing = isRefreshing,
                        onRefresh = {
                            isRefreshing = true
                            viewModel.refreshHomeData()
                        },
                        modifier = Modifier.fillMaxSize(),
                        state = pullRefreshState
                    ) {
                        // The nestedScroll modifier sits on the parent of the scrolling Column.
                        // This lets the connection receive the Column's leftover deltas before the
                        // pull-to-refresh box does.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(Color(0xFFF4F5F7))
                                .nestedScroll(nestedScrollConnection),
                            contentAlignment = Alignment.TopStart
                        ) {
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .verticalScroll(headerScrollState),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // Draws a thin gradient shadow under the status bar only while
                                // banners exist but are still hidden and the column is at its top.
                                // It is the only cue that something can be pulled down.
                                if (!bannerActivated && headerScrollState.value == 0 && currentHomeData.banners.isNotEmpty()) {
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(4.dp)
                                            .background(
                                                Brush.verticalGradient(
                                                    colors = listOf(
                                                        Color(0x15000000),
                                                        Color.Transparent
                                                    )
                                                )
                                            )
                                    )
                                }
                                // Without banners, this box is never composed, headerHeight stays
                                // 0 and the thresholds use the fallback values.
                                if (currentHomeData.banners.isNotEmpty() && bannerActivated) {
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .onGloballyPositioned { coordinates ->
                                                val height = coordinates.size.height.toFloat()
                                                // Writes only on a real change, so the measurement
                                                // does not trigger another recomposition with the
                                                // same value.
                                                if (height > 0f && headerHeight != height) {
                                                    headerHeight = height
                                                }
                                            }
                                            .graphicsLayer {
                                                // Scales about the bottom centre, so the banner
                                                // shrinks toward the buttons beneath it and leaves
                                                // no gap above them.
                                                transformOrigin = TransformOrigin(0.5f, 1f)
                                                scaleX = bannerScale
                                                scaleY = bannerScale
                                                alpha = bannerOpacity
                                            },
                                        contentAlignment = Alignment.TopStart
                                    ) {
                                        // Banners whose linkUrl is null do nothing when tapped.
                                        // Every other link goes to handleBannerLink.
                                        BannerCarousel(
                                            banners = currentHomeData.banners,
                                            imageLoader = viewModel.imageLoader,
                                            onBannerClick = { banner ->
                                                banner.linkUrl?.let { linkUrl ->
                                                    handleBannerLink(linkUrl, navController, context)
                                                }
                                            },
                                            isMember = isVip,
                                            showDetails = isLoggedIn,
                                            onVipClick = { 
                                                if (isLoggedIn) {
                                                    navController.navigate("membership")
                                                } else {
                                                    navController.navigate("login")
                                                }
                                            },
                                            modifier = Modifier.fillMaxWidth()
                                        )
                                    }
                                }
                                // The inline buttons and the overlay copy at 391 are mutually
                                // exclusive, so only one set is ever on screen.
                                if (!isHeaderPinned) {
                                    Column(
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.Start
                                    ) {
                                        Spacer(modifier = Modifier.height(topSpacerHeight))
                                        // The first button leads to the diary only for logged-in
                                        // users and to login otherwise. The second always opens
                                        // the photo booth.
                                        buildBannerButtons(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(horizontal = 12.dp, vertical = 12.dp),
                                            onFirstClick = {
                                                if (isLoggedIn) {
                                                    navController.navigate("diary")
                                                } else {
                                                    navController.navigate("login")
                                                }
                                            },
                                            onSecondClick = {
                                                navController.navigate("photo_booth")
                                            },
                                            onFirstMenuOptionClick = {
                                                navController.navigate("photo_booth")
                                            },
                                            onSecondMenuOptionClick = {
                                                navController.navigate("photo_booth")
                                            }
                                        )
                                    }
                                }
                                // The height is the 50dp card, 12dp padding above and below, and
                                // the unpinned top padding, so the content below does not jump when
                                // the buttons move into the overlay.
                                if (isHeaderPinned) {
                                    // Keeps room for the pinned buttons header
                                    Spacer(modifier = Modifier.height(50.dp + 12.dp + 12.dp + headerTopPadding))
                                }
                                // Each category is drawn in data order. A style tap navigates with
                                // the style's id as a path segment.
                                currentHomeData.categories.forEach { category ->
                                    CategoryContent(
                                        category = category,
                                        imageLoader = viewModel.imageLoader,
                                        onStyleClick = { style ->
                                            navController.navigate("style_detail/${style.id}")
                                        }
                                    )
                                }
                                // Leaves space at the bottom so the last category does not end
                                // flush with the screen edge.
                                Spacer(modifier = Modifier.height(16.dp))
                            }
                            // Drawn after the Column inside the same Box, so it layers above the
                            // scrolling content at the top edge.
                            if (isHeaderPinned) {
                                // Uses the same background colour as the screen, plus a shadow, so
                                // it reads as a bar over the content scrolling underneath.
                                Surface(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .align(Alignment.TopCenter),
                                    color = Color(0xFFF4F5F7),
                                    shadowElevation = 4.dp
                                ) {
                                    Column {
                                        Spacer(modifier = Modifier.height(topSpacerHeight))
                                        buildBannerButtons(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(horizontal = 12.dp, vertical = 12.dp),
                                            onFirstClick = {
                                                if (isLoggedIn) {
                                                    navController.navigate("diary")
                                                } else {
                                                    navController.navigate("login")
                                                }
                                            },
                                            onSecondClick = {
                                                navController.navigate("photo_booth")
                                            },
                                            onFirstMenuOptionClick = {
                                                navController.navigate("photo_booth")
                                            },
                                            onSecondMenuOptionClick = {
                                                navController.navigate("photo_booth")
                                            }
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    // Shows the diary as an overlay. Picking an entry opens the frame editor with an encoded
    // imageUrl and an empty imageUri, then closes the overlay.
    if (showDialog) {
        DiaryScreen(
            onBackClick = { showDialog = false },
            onNavigateToEditorFromDiary = { _, imageUrl ->
                val encodePath = Uri.encode(imageUrl)
                navController.navigate("frame_editor?imageUri=&imageUrl=$encodePath")
                showDialog = false
            },
            modifier = Modifier
        )
    }
}
/**
 * The checks run in order: blank, the exact "mypoint" value, the "style/" prefix, then http or
 * https. Any other string is only logged. Navigation failures are caught and shown as a short
 * toast.
 */
private fun handleBannerLink(linkUrl: String, navController: NavHostController, context: android.content.Context) {
    when {
        linkUrl.isBlank() -> {
            Log.w("HomeScreen", "Banner链接为空")
        }
        linkUrl == "mypoint" -> {
            try {
                navController.navigate("task_center")
            } catch (e: Exception) {
                Log.e("HomeScreen", "导航到任务中心失败", e)
                Toast.makeText(context, "跳转失败，请稍后重试", Toast.LENGTH_SHORT).show()
            }
        }
        linkUrl.startsWith("style/") -> {
            // A bare "style/" leaves an empty id. That case is logged as a warning and not
            // navigated.
            val styleId = linkUrl.removePrefix("style/")
            if (styleId.isNotEmpty()) {
                try {
                    navController.navigate("style_detail/$styleId")
                } catch (e: Exception) {
                    Log.e("HomeScreen", "导航到风格详情失败: $styleId", e)
                    Toast.makeText(context, "跳转失败，请稍后重试", Toast.LENGTH_SHORT).show()
                }
            } else {
                Log.w("HomeScreen", "风格ID为空")
            }
        }
        linkUrl.startsWith("https://") || linkUrl.startsWith("http://") -> {
            try {
                // resolveActivity returns null when no installed app handles the URL. In that case
                // a toast is shown, not an exception.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl))
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                } else {
                    Toast.makeText(context, "没有可用的浏览器", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Log.e("HomeScreen", "打开网页失败: $linkUrl", e)
                Toast.makeText(context, "无法打开链接", Toast.LENGTH_SHORT).show()
            }
        }
        else -> {
            Log.d("HomeScreen", "未处理的Banner链接类型: $linkUrl")
        }
    }
}
/**
 * Lays out the two shortcut buttons at equal weight with a 12dp gap. Each fills half of the row's
 * width minus the gap.
 */
@Composable
fun buildBannerButtons(
    modifier: Modifier = Modifier,
    onFirstClick: () -> Unit,
    onSecondClick: () -> Unit,
    onFirstMenuOptionClick: () -> Unit,
    onSecondMenuOptionClick: () -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        buildBannerButton(
            modifier = Modifier.weight(1f),
            iconRes = R.drawable.z,
            text = "漫画日记",
            onClick = onFirstClick
        )
        buildBannerButton(
            modifier = Modifier.weight(1f),
            iconRes = R.drawable.A,
            text = "大头贴",
            onClick = onSecondClick
        )
    }
}
/**
 * Draws one 50dp rounded card with an icon over a label. If both menu callbacks are given, a tap
 * opens a two-item dropdown. Otherwise the tap calls onClick directly.
 */
@Composable
fun buildBannerButton(
    modifier: Modifier = Modifier,
    iconRes: Int,
    text: String,
    onClick: () -> Unit,
    onMenuOption1Click: (() -> Unit)? = null,
    onMenuOption2Click: (() -> Unit)? = null
) {
    // Remembered per button, so each card keeps its own menu state.
    var isMenuExpanded by remember { mutableStateOf(false) }
    Box(modifier = modifier) {
        Card(
            modifier = Modifier
                .height(50.dp)
                .fillMaxWidth()
                .clickable {
                    // With both menu options the click opens the menu instead
                    if (onMenuOption1Click != null && onMenuOption2Click != null) {
                        isMenuExpanded = true
                    } else {
                        onClick()
                    }
                },
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(
                containerColor = Color(0xFFFEFEFE)
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 0.dp, vertical = 3.dp)
            ) {
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    // Tint Unspecified keeps the drawable's own colours. The label text doubles as
                    // the content description.
                    Icon(
                        painter = painterResource(id = iconRes),
                        contentDescription = text,
                        modifier = Modifier.size(30.dp),
                        tint = Color.Unspecified
                    )
                    Text(
                        text = text,
                        color = Color(0xFF394244),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 13.sp
                    )
                }
            }
        }
        // The dropdown is anchored to the enclosing Box. It requires both callbacks again, so it
        // cannot open when only one is given.
        if (isMenuExpanded && onMenuOption1Click != null && onMenuOption2Click != null) {
            DropdownMenu(
                expanded = isMenuExpanded,
                onDismissRequest = { isMenuExpanded = false }
            ) {
                // Each item closes the menu before calling its callback, so navigation never
                // leaves a menu open behind.
                DropdownMenuItem(
                    text = { Text("漫画日记") },
                    onClick = { 
                        isMenuExpanded = false
                        onMenuOption1Click() 
                    },
                    leadingIcon = {
                        Icon(
                            painter = painterResource(id = R.drawable.z),
                            contentDescription = null,
                            tint = Color.Unspecified
                        )
                    }
                )
                DropdownMenuItem(
                    text = { Text("大头贴") },
                    onClick = { 
                        isMenuExpanded = false
                        onMenuOption2Click() 
                    },
                    leadingIcon = {
                        Icon(
                            painter = painterResource(id = R.drawable.A),
                            contentDescription = null,
                            tint = Color.Unspecified
                        )
                    }
                )
            }
        }
    }
}
