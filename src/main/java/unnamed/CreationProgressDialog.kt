package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Progress of a batch of task creations (draw and style detail): counters, the last error, close,
 * and "查看作品" once every task has been sent. The app posts no notifications, so the offer to
 * turn them on that this panel's callers name has nothing to show; its two callbacks are not
 * called.
 */
@Composable
fun CreationProgressDialog(
    totalTasks: Int,
    completedTasks: Int,
    successfulTasks: Int,
    failedTasks: Int,
    lastErrorMessage: String?,
    onDismiss: () -> Unit,
    onGoToCreation: () -> Unit,
    onDismissNotificationDialog: () -> Unit = {},
    onEnableNotifications: () -> Unit = {}
) {
    val done = totalTasks > 0 && completedTasks >= totalTasks
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(if (done) "任务创建完成" else "正在创建任务...", style = MaterialTheme.typography.titleMedium)
            LinearProgressIndicator(
                progress = { if (totalTasks > 0) completedTasks.toFloat() / totalTasks else 0f },
                modifier = Modifier.fillMaxWidth()
            )
            Text("已完成 $completedTasks/$totalTasks  成功 $successfulTasks  失败 $failedTasks")
            if (failedTasks > 0 && lastErrorMessage != null) {
                Text(lastErrorMessage, color = MaterialTheme.colorScheme.error)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                OutlinedButton(onClick = onDismiss) { Text("关闭") }
                Button(onClick = onGoToCreation, enabled = done) { Text("查看作品") }
            }
        }
    }
}
