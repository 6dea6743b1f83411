/*
 * Maps an operation status to a modal overlay. Loading shows a spinner card the user cannot
 * dismiss. Success shows an animated card and calls onDismiss after a delay. Error shows an alert
 * that the user closes. Each overlay stays only while the caller keeps passing the same status, so
 * onDismiss is expected to change that status.
 */
package com.dorvaria.yitu.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import kotlinx.coroutines.delay

import unnamed.LoadingSpinner
import unnamed.OperationStatusDialogContents

// 操作状态弹窗组件
@Composable
fun OperationStatusDialog(
    status: OperationStatus,
    message: String,
    onDismiss: () -> Unit,
    autoDismissDurationMillis: Long = 1200L
) {
    when (status) {
        // The empty onDismissRequest means back presses and outside taps leave the spinner up;
        // only a status change removes it.
        OperationStatus.Loading -> {
            // 居中loading浮窗
            Dialog(
                onDismissRequest = {}
            ) {
                Box(
                    Modifier.size(150.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .background(Color.Black.copy(alpha = 0.8f)),
                    contentAlignment = Alignment.Center,
                ) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Top
                    ) {
                        LoadingSpinner()
                        Spacer(Modifier.height(12.dp))
                        Text(text = message, color = Color.White)
                    }
                }

            }
        }
        OperationStatus.Success -> {
            // 居中成功提示，自动消失
            Dialog(
                onDismissRequest = {}
            ) {
                AnimatedVisibility(
                    visible = true,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    OperationStatusContent(message).renderContent(this)
                }
            }
            // Because it is keyed on Unit, the timer starts once when Success enters composition;
            // with the default 1200 ms, onDismiss fires 1.2 s later. If the status leaves Success
            // first, the effect is cancelled and onDismiss is not called; changes to message or
            // duration in the meantime do not restart it.
            LaunchedEffect(Unit) {
                delay(autoDismissDurationMillis)
                onDismiss()
            }
        }
        // Back press, outside tap and the confirm button all route to onDismiss, so the caller
        // handles every close path the same way.
        OperationStatus.Error -> {
            // 居中错误提示，点击任意处消失
            AlertDialog(
                onDismissRequest = onDismiss,
                confirmButton = {
                    TextButton(
                        onClick = onDismiss,
                        content = OperationStatusDialogContents.confirmButtonContent
                    )
                },
                text = { Text(message) }
            )
        }
        else -> {}
    }
}
