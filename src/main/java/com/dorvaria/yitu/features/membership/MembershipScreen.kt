/*
 * Shows the membership page with two tabs: VIP plans and compute top-up. MembershipScreen owns the
 * tab index, loads the recharge products once and asks the membership view model to refresh on
 * every resume, which includes returning from the payment app. VipTabContent renders the
 * membership state, and tapping a plan records it in the view model. The pay button goes through
 * payWithAlipay: the server first creates an order, then the Alipay payment starts on the current
 * Activity with a PaymentResultCallback for the result.
 */
package com.dorvaria.yitu.features.membership

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.NavHostController
import com.dorvaria.yitu.ui.components.PowerRechargeContent
import com.dorvaria.yitu.ui.components.PowerRechargeViewModel
import unnamed.AlipayHelper

/**
 * Accent colour for the selected plan's border, the prices and the pay button.
 */
private val orange = Color(0xFFED9121)

// 会员页：开通会员 / 充值算力 两个标签
@Composable
fun MembershipScreen(
    navController: NavHostController,
    viewModel: MembershipViewModel = hiltViewModel(),
    rechargeViewModel: PowerRechargeViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // 0 is the VIP tab and 1 the top-up tab. The index is held with remember, so it goes back to 0
    // whenever the screen leaves and re-enters composition.
    val selectedIndex = remember { mutableStateOf(0) }
    val rechargeState = rechargeViewModel.uiState.collectAsState()

    // Keyed on Unit: the products load once per entry into composition, while the VIP data
    // refreshes on every resume.
    LaunchedEffect(Unit) { rechargeViewModel.loadProducts() }
    // 从支付宝返回后刷新商品和会员信息
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { viewModel.refresh() }

    Column(Modifier.fillMaxSize().background(Color.White)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { navController.navigateUp() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") }
            // The end padding matches the 48 dp back button on the left, which keeps the tabs
            // centred across the full width.
            TabRow(selectedTabIndex = selectedIndex.value, containerColor = Color.White, modifier = Modifier.padding(end = 48.dp)) {
                Tab(selected = selectedIndex.value == 0, onClick = { selectedIndex.value = 0 }, text = { VipTabLabel(selectedIndex) })
                Tab(selected = selectedIndex.value == 1, onClick = { selectedIndex.value = 1 }, text = { RechargeTabLabel(selectedIndex) })
            }
        }
        if (selectedIndex.value == 0) {
            VipTabContent(viewModel, context)
        } else {
            Column(Modifier.fillMaxSize()) {
                // The top-up content receives navigateUp as its third argument, together with the
                // collected recharge state.
                with(PowerRechargeContent(rechargeViewModel, context, { navController.navigateUp() }, rechargeState)) { renderContent() }
            }
        }
    }
}

@Composable
private fun VipTabContent(viewModel: MembershipViewModel, context: Context) {
    val state by viewModel.uiState.collectAsState()
    // Idle shows a spinner; Error shows its message and a retry that calls refresh again.
    when (val s = state) {
        is MembershipState.Idle -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        is MembershipState.Error -> Column(Modifier.fillMaxSize().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(s.message, color = Color.Gray)
            Button(onClick = { viewModel.refresh() }) { Text("重试") }
        }
        is MembershipState.Success -> Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // For members, a null level name or expiry date is shown as an empty string rather
            // than as the word null.
            Text(
                if (s.isVip) "${s.levelName.orEmpty()} ${s.expiresDate.orEmpty()}到期" else "开通会员，解锁全部特权",
                fontSize = 16.sp, fontWeight = FontWeight.Medium
            )
            Text("剩余算力：${s.remainingPoints}", fontSize = 13.sp, color = Color.Gray)
            // A plan is highlighted when its id equals selectedProductId. The click only tells the
            // view model, and the new selection comes back through uiState.
            s.products.forEach { product ->
                val selected = product.productId == s.selectedProductId
                Column(
                    Modifier.fillMaxWidth()
                        .border(2.dp, if (selected) orange else Color(0xFFEEEEEE), RoundedCornerShape(12.dp))
                        .clickable { viewModel.selectProduct(product.productId) }
                        .padding(16.dp)
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(product.name, fontSize = 16.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                        Text(product.priceText, fontSize = 18.sp, fontWeight = FontWeight.Bold, color = orange)
                    }
                    Text(product.pointText, fontSize = 12.sp, color = Color.Gray)
                    // The discount line appears only when discountNote is non-null.
                    product.discountNote?.let { Text(it, fontSize = 12.sp, color = Color.Red) }
                }
            }
            Spacer(Modifier.height(8.dp))
            // Null when nothing is selected or the selected id is not among the listed products;
            // the button is then disabled and asks the user to choose.
            val selectedProduct = s.products.find { it.productId == s.selectedProductId }
            Button(
                onClick = { selectedProduct?.let { payWithAlipay(viewModel, context, it.productId) } },
                enabled = selectedProduct != null,
                modifier = Modifier.fillMaxWidth().height(48.dp),
                colors = ButtonDefaults.buttonColors(containerColor = orange),
                shape = RoundedCornerShape(24.dp)
            ) {
                Text(if (selectedProduct != null) "支付宝支付 ${selectedProduct.priceText}" else "请选择会员套餐", color = Color.White)
            }
        }
    }
}

// 服务器创建订单后调起支付宝，结果交由 PaymentResultCallback 向服务器验证
private fun payWithAlipay(viewModel: MembershipViewModel, context: Context, productId: Int) {
    // The view model creates the order first, and only its success callback starts payment. If the
    // context is not an Activity, or the Activity is finishing, no payment starts and nothing is
    // shown. A failure to create the order shows a toast with the error text.
    viewModel.createAlipayOrder(
        productId,
        onSuccess = { order ->
            val activity = context as? Activity
            if (activity != null && !activity.isFinishing) {
                AlipayHelper.pay(activity, order, PaymentResultCallback(context, viewModel))
            }
        },
        onError = { Toast.makeText(context, "创建订单失败：$it", Toast.LENGTH_SHORT).show() }
    )
}
