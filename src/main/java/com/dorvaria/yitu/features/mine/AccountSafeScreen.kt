/*
 * Shows the account's masked phone number, user ID, device ID and promotion code, and lets a
 * logged-in user delete the account. The screen renders from the view model's LoginState. The
 * delete text opens a confirmation dialog, and confirming calls the suspending logoff. A
 * successful logoff clears navigation back to home; a failed one shows a toast.
 */
package com.dorvaria.yitu.features.mine

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import kotlinx.coroutines.launch

// 账号与安全：手机号、用户ID、设备ID、推广码，注销账号
@Composable
fun accountSafeScreen(navController: NavHostController, viewModel: AccountSafeViewModel = hiltViewModel()) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val state by viewModel.uiState.collectAsState()
    // Set only by the delete text, and cleared by both dialog buttons and by a dismiss.
    var showConfirm by remember { mutableStateOf(false) }

    Column(Modifier.fillMaxSize().background(Color(0xfff0f0f0))) {
        TopAppBar(
            title = { Text("账号与安全") },
            navigationIcon = {
                IconButton(onClick = { navController.navigateUp() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") }
            }
        )
        // Only Success shows the details. Error shows its message in red, and any other state
        // leaves the area under the bar empty.
        when (val s = state) {
            is LoginState.Success -> Column(Modifier.padding(16.dp).clip(RoundedCornerShape(16.dp)).background(Color.White)) {
                // Four label and value rows in a fixed order, each followed by a divider, the last
                // one included.
                listOf("手机号" to s.maskedMobile, "用户ID" to s.userId, "设备ID" to s.deviceId, "推广码" to s.promotionCode).forEach { (label, value) ->
                    Row(Modifier.fillMaxWidth().padding(16.dp)) {
                        Text(label, fontSize = 15.sp, modifier = Modifier.weight(1f))
                        Text(value, fontSize = 14.sp, color = Color.Gray)
                    }
                    HorizontalDivider(color = Color(0xfff0f0f0))
                }
                // The delete entry appears only for a logged-in user, although the details are
                // shown in every Success state.
                if (s.isLoggedIn) {
                    Text("注销账号", color = Color.Red, fontSize = 15.sp, modifier = Modifier.fillMaxWidth().clickable { showConfirm = true }.padding(16.dp))
                }
            }
            is LoginState.Error -> Text(s.message, color = Color.Red, modifier = Modifier.padding(16.dp))
            else -> Unit
        }
    }

    if (showConfirm) {
        AlertDialog(
            onDismissRequest = { showConfirm = false },
            title = { Text("注销账号") },
            text = { Text("注销后账号数据将被清除且无法恢复，确定注销吗？") },
            confirmButton = {
                TextButton(onClick = {
                    showConfirm = false
                    scope.launch {
                        // The dialog is hidden before the call starts. logoff suspends in the
                        // screen's coroutine scope, and its Boolean result picks the branch.
                        if (viewModel.logoff()) {
                            Toast.makeText(context, "账号已注销", Toast.LENGTH_SHORT).show()
                            navController.navigate("home") {
                                // popUpTo(0) with inclusive clears the whole back stack, so
                                // pressing back from home cannot return to this screen or any page
                                // before it. launchSingleTop avoids placing a second home on top.
                                popUpTo(0) { inclusive = true }
                                launchSingleTop = true
                            }
                        } else {
                            // On failure the screen stays as it was, and the user can confirm
                            // again from the same entry.
                            Toast.makeText(context, "注销失败，请稍后重试", Toast.LENGTH_SHORT).show()
                        }
                    }
                }) { Text("确定注销", color = Color.Red) }
            },
            dismissButton = { TextButton(onClick = { showConfirm = false }) { Text("取消") } }
        )
    }
}
