package unnamed

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/**
 * Shown when a generation costs more points than the user has. Recharge closes the dialog before
 * leaving, so it is not up again on return.
 */
@Composable
fun CoinAlertDialog(
    requiredCoins: Int,
    currentCoins: Int,
    onDismiss: () -> Unit,
    onRecharge: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("算力不足") },
        text = { Text("本次生成需要 $requiredCoins 算力，当前剩余 $currentCoins 算力") },
        confirmButton = {
            TextButton(onClick = {
                onDismiss()
                onRecharge()
            }) { Text("去充值") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("取消") }
        }
    )
}
