/*
 * Draws the body of the power-recharge panel: a title row with a close button, then a spinner, an
 * error with retry, or the product list, chosen from the current state value. Selecting and buying
 * are forwarded to the view model. A created order string goes to the payment helper with an
 * AlipayResultListener whose success callback is onBack, so a verified payment closes the panel.
 * Order, launch and payment problems are shown as toasts.
 */
package com.dorvaria.yitu.ui.components

import android.app.Activity
import android.content.Context
import android.widget.Toast

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import unnamed.AlipayHelper
import unnamed.PowerRechargeSlots

/**
 * 算力充值弹窗内容。
 */
class PowerRechargeContent(
    private val viewModel: PowerRechargeViewModel,
    private val context: Context,
    private val onBack: () -> Unit,
    private val state: State<PowerRechargeState>
) {
    /**
     * As an extension on ColumnScope this can only be called inside a Column-scoped block; reading
     * state.value during composition makes it recompose whenever that state changes.
     */
    @Composable
    fun ColumnScope.renderContent(): Unit {
        Column(modifier = Modifier.fillMaxWidth()) {
            // 标题栏
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets the title take all spare width, which pushes the close button to
                // the right edge.
                Text(
                    text = "算力充值",
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color(0xFF333333),
                    modifier = Modifier.weight(1f)
                )
                IconButton(onClick = onBack, modifier = Modifier.size(24.dp)) {
                    PowerRechargeSlots.closeIcon()
                }
            }

            // 根据状态切换内容
            when (val currentState = state.value) {
                is ProductListState.Idle -> {
                    // A fixed 200dp height keeps the panel from collapsing to the spinner's size
                    // while loading.
                    Box(modifier = Modifier.fillMaxWidth().height(200.dp), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                }
                is ProductListState.Error -> {
                    Column(modifier = Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                        Text("加载失败", fontSize = 16.sp, color = MaterialTheme.colorScheme.error)
                        Text(text = currentState.message, fontSize = 14.sp, color = Color.Gray, modifier = Modifier.padding(vertical = 8.dp), textAlign = TextAlign.Center)
                        // Retry only asks the view model to reload; the screen changes once the
                        // view model publishes a new state.
                        Button(onClick = { retryLoadProducts(viewModel) }) { PowerRechargeSlots.confirmLabel() }
                    }
                }
                is ProductListState.Success -> {
                    showRechargeContent(
                        products = currentState.products,
                        selectedProductId = currentState.selectedProductId,
                        onSelectProduct = { index -> onProductSelected(viewModel, index) },
                        onPurchase = { index -> createOrder(viewModel, context, onBack, index) }
                    )
                }
            }
        }
    }

    /**
     * Actions are stateless helpers that take the view model, context and back action as arguments
     * instead of reading instance fields.
     */
    companion object {
        private fun createOrder(
            viewModel: PowerRechargeViewModel,
            context: Context,
            onBack: () -> Unit,
            productIndex: Int
        ) {
            // The list index is sent as productId unchanged, and a successful order string goes
            // straight on to the payment step.
            viewModel.createAlipayOrder(
                productId = productIndex,
                onSuccess = { orderStr -> startAlipayPayment(context, viewModel, onBack, orderStr) },
                onError = { errorMsg -> showOrderError(context, errorMsg) }
            )
        }

        private fun startAlipayPayment(
            context: Context,
            viewModel: PowerRechargeViewModel,
            onBack: () -> Unit,
            orderStr: String
        ) {
            try {
                // The payment helper needs an Activity, so a context that is not one, or an
                // activity that is finishing or destroyed, gets a toast instead of a payment
                // launch.
                val activity = context as? Activity
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    AlipayHelper.pay(
                        activity = activity,
                        orderInfo = orderStr,
                        payCallback = AlipayResultListener(
                            context = context,
                            viewModel = viewModel,
                            onSuccess = onBack
                        )
                    )
                } else {
                    Toast.makeText(context, "页面已关闭，无法发起支付", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                // Only exceptions thrown while starting the payment in this call are caught here;
                // a null exception message shows as the text null.
                Toast.makeText(context, "支付异常：${e.message}", Toast.LENGTH_SHORT).show()
            }
        }

        private fun showOrderError(
            context: Context,
            errorMsg: String?
        ) {
            // errorMsg is nullable, so a missing message prints as null in the toast.
            Toast.makeText(context, "创建订单失败：$errorMsg", Toast.LENGTH_SHORT).show()
        }

        private fun retryLoadProducts(viewModel: PowerRechargeViewModel) {
            viewModel.loadProducts()
        }

        private fun onProductSelected(
            viewModel: PowerRechargeViewModel,
            index: Int
        ) {
            viewModel.selectProduct(index)
        }
    }
}
