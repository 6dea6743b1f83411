/*
 * Shows a full-width ad button whose look and label follow the reward-ad state collected from the
 * view model, and passes reward, error and close events on to the caller's callbacks. Each event
 * field has its own LaunchedEffect, which calls the matching callback and then asks the view model
 * to clear that field. While an ad is loading, the button is disabled. Otherwise, a tap calls
 * loadRewardAd with the hosting Activity. A status line is added below the button while the ad is
 * showing.
 */
package com.dorvaria.yitu.ui.components

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.dorvaria.yitu.features.ads.RewardVideoAdViewModel

/**
 * 激励视频广告按钮组件
 * 
 * 功能：
 * - 显示广告加载状态
 * - 提供手动加载广告的控制
 * - 处理广告回调（奖励、关闭、错误）
 * - 不会自动加载或播放广告
 * 
 * @param modifier 修饰符
 * @param title 标题（未使用）
 * @param subtitle 副标题（未使用）
 * @param onRewardEarned 获得奖励的回调，参数为 (奖励数量, 奖励名称)
 * @param onAdError 广告错误回调，参数为错误消息
 * @param onAdClosed 广告关闭回调
 * @param viewModel RewardVideoAdViewModel 实例，用于管理广告状态
 */
@Composable
fun RewardVideoAdButton(
    modifier: Modifier = Modifier,
    title: String = "观看广告获得算力",
    subtitle: String = "获得5算力",
    onRewardEarned: (amount: Int, name: String) -> Unit = { _, _ -> },
    onAdError: (error: String) -> Unit = {},
    onAdClosed: () -> Unit = {},
    viewModel: RewardVideoAdViewModel = hiltViewModel()
) {
    // The context is read here so the click handlers can cast it to Activity. If the composable is
    // hosted in a context that is not an Activity, the cast yields null and taps do nothing.
    val context = LocalContext.current
    // collectAsState recomposes this function on every new state the view model emits. The effects
    // below restart only when their own key field changes.
    val adState by viewModel.adState.collectAsState()

    // 处理奖励回调
    LaunchedEffect(adState.rewardEarned) {
        // The effect restarts whenever the flag changes in either direction, so this check skips
        // the restart that happens when the flag returns to false.
        if (adState.rewardEarned) {
            // The amount and the name come from the same state snapshot, so they always belong to
            // one reward.
            onRewardEarned(adState.rewardAmount, adState.rewardName)
            // Clearing is requested only after the callback has run, so the caller handles the
            // reward before the view model is asked to reset it.
            viewModel.clearReward()
        }
    }

    // 处理错误回调
    LaunchedEffect(adState.errorMessage) {
        // The key is the message text itself, and null means there is no error. The same text set
        // twice without a change in between does not restart this effect.
        adState.errorMessage?.let { error ->
            onAdError(error)
            viewModel.clearError()
        }
    }

    // 处理广告关闭回调
    LaunchedEffect(adState.adClosed) {
        // This follows the same check-then-clear pattern as the reward effect, with log lines
        // around the callback to trace the order.
        if (adState.adClosed) {
            android.util.Log.d("RewardVideoAdButton", "🎬 adClosed state detected, calling onAdClosed()")
            onAdClosed()
            android.util.Log.d("RewardVideoAdButton", "✅ onAdClosed() called, clearing state")
            viewModel.clearAdClosed()
        }
    }

    // The order of the branches matters. isLoading is tested before isAdReady, so a state that has
    // both flags set shows the loading button.
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // 广告加载/播放按钮
        when {
            // 1. 正在加载广告
            adState.isLoading -> {
                // With enabled set to false, the empty onClick never runs. The disabled container
                // colour at 0.6 alpha keeps the button tinted instead of using the theme's
                // disabled colour.
                Button(
                    onClick = { },
                    modifier = Modifier.fillMaxWidth(),  // 占满容器宽度
                    enabled = false,
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        disabledContainerColor = Color(0xFF4CAF50).copy(alpha = 0.6f)
                    )
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Text(
                            text = "加载中...",
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
            
            // 2. 广告已缓存，显示"观看广告"
            adState.isAdReady -> {
                // A tap here calls the same loadRewardAd(activity) as the refresh branch below.
                // Only the button style and the label differ.
                Button(
                    onClick = {
                        // 点击加载广告
                        context.let { ctx ->
                            (ctx as? Activity)?.let { activity ->
                                viewModel.loadRewardAd(activity)
                            }
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),  // 占满容器宽度
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color(0xFF4CAF50)
                    )
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Text(
                            text = "观看广告",
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
            
            // 3. 广告未就绪，显示"刷新"
            else -> {
                // This branch covers every state that is neither loading nor ready, such as before
                // any load or after a failed one.
                OutlinedButton(
                    onClick = {
                        // 点击加载广告
                        context.let { ctx ->
                            (ctx as? Activity)?.let { activity ->
                                viewModel.loadRewardAd(activity)
                            }
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),  // 占满容器宽度
                    shape = RoundedCornerShape(8.dp),
                    colors = androidx.compose.material3.ButtonDefaults.outlinedButtonColors(
                        contentColor = Color(0xFF4CAF50)
                    )
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Text(
                            text = "刷新",
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
        }

        // 广告播放狀態指示
        if (adState.isAdShowing) {
            // This check sits outside the when, so the indicator can appear under any of the three
            // buttons. The spacer separates it from the button.
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = "广告播放中...",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.primary
            )
        }
    }
}
