/*
 * Backs a power recharge screen: it loads single-purchase products into uiState, tracks the
 * selected product, and runs an Alipay purchase. initiatePurchase first asks the server for an
 * order through createAlipayOrder. It then passes the returned order string to AlipayHelper with a
 * PowerRechargeResultCallback that holds this ViewModel. verifyPaymentResult sends the payment
 * result on to PaymentVerificationManager and turns its callback into plain lambdas, and onCleared
 * tells the same manager to cancel. All network work runs in viewModelScope, so it stops when the
 * ViewModel is cleared.
 */
package com.dorvaria.yitu.ui.components

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvaria.yitu.data.datasource.api.ProductService
import com.dorvaria.yitu.data.datasource.local.DataStoreManager
import com.dorvaria.yitu.utils.PaymentVerificationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import com.dorvaria.yitu.features.membership.PowerRechargeResultCallback
import unnamed.AlipayHelper

@HiltViewModel
class PowerRechargeViewModel @Inject constructor(
    private val productService: ProductService,
    private val dataStoreManager: DataStoreManager,
    private val paymentVerificationManager: PaymentVerificationManager
) : ViewModel() {
    /**
     * Holds Idle, Success or Error; loadProducts resets it to Idle before each request, and
     * selectProduct only edits a Success value.
     */
    private val _uiState = MutableStateFlow<ProductListState>(ProductListState.Idle)
    val uiState = _uiState.asStateFlow()

    fun createAlipayOrder(
        productId: Int,
        onSuccess: (String) -> Unit,
        onError: (String?) -> Unit
    ) {
        // The callbacks run inside this coroutine on viewModelScope's main dispatcher, so they may
        // touch the UI, such as showing a Toast.
        viewModelScope.launch {
            try {
                val result = productService.createAlipayOrder(productId = productId)
                // A call counts as a success only when it succeeds and the body's code is 200;
                // data is then the order string, otherwise the server message goes to onError and
                // may be null.
                result.fold(
                    onSuccess = { apiResponse ->
                        if (apiResponse.code == 200) {
                            onSuccess(apiResponse.data)
                        } else {
                            onError(apiResponse.message)
                        }
                    },
                    onFailure = { exception ->
                        onError(exception.message ?: "创建订单失败")
                    }
                )
            } catch (e: CancellationException) {
                // Rethrown so that cancelling viewModelScope ends the coroutine instead of being
                // reported through onError.
                throw e
            } catch (e: Exception) {
                onError(e.message ?: "未知错误")
            }
        }
    }

    /**
     * Creates the order, then pays with Alipay; the result goes to PowerRechargeResultCallback.
     */
    fun initiatePurchase(context: Context, productId: Int) {
        // If context is not an Activity, the order is dropped and no payment starts; on failure
        // the server or fallback message is shown in a short Toast.
        createAlipayOrder(
            productId,
            onSuccess = { order -> (context as? Activity)?.let { AlipayHelper.pay(it, order, PowerRechargeResultCallback(context, this)) } },
            onError = { Toast.makeText(context, "创建订单失败：$it", Toast.LENGTH_SHORT).show() }
        )
    }

    fun loadProducts() {
        viewModelScope.launch {
            _uiState.value = ProductListState.Idle
            try {
                val result =  productService.getSinglePurchaseProducts()
                result.fold(
                    onSuccess = { apiResponse ->
                        if (apiResponse.code == 200) {
                            // Preselects the first product, so an empty list gives a Success with
                            // selectedProductId null.
                            val defaultProductId = apiResponse.data.firstOrNull()?.productId
                            _uiState.value = ProductListState.Success(
                                products = apiResponse.data,
                                selectedProductId = defaultProductId
                            )
                        } else {
                            _uiState.value =
                                ProductListState.Error(apiResponse.message)
                        }
                    },
                    onFailure = { exception ->
                        _uiState.value = ProductListState.Error(exception.message ?: "加载商品失败")
                    }
                )
            } catch (e: Exception) {
                _uiState.value = ProductListState.Error(e.message ?: "未知错误")
            }
        }
    }

    /**
     * Ignored unless products have loaded; the id is stored as given, with no check that it is in
     * the list.
     */
    fun selectProduct(productId: Int) {
        val currentState = _uiState.value
        if (currentState is ProductListState.Success) {
            _uiState.value = currentState.copy(selectedProductId = productId)
        }
    }
    
    override fun onCleared() {
        super.onCleared()
        // 清理资源，取消支付验证
        paymentVerificationManager.cancelVerification()
    }

    /**
     * Each of the manager's three callback methods just calls the matching lambda, so callers
     * never implement PaymentCallback themselves.
     */
    fun verifyPaymentResult(
        resultStatus: String,
        result: String,
        memo: String?,
        onSuccess: () -> Unit,
        onFailed: (String) -> Unit,
        onUserStatusUpdated: () -> Unit
    ) {
        paymentVerificationManager.verifyPaymentResult(
            resultStatus = resultStatus,
            result = result,
            memo = memo,
            callback = object : PaymentVerificationManager.PaymentCallback {
                override fun onVerificationSuccess() {
                    onSuccess()
                }

                override fun onUserStatusUpdated() {
                    // invoke the parameter, not this member
                    onUserStatusUpdated.invoke()
                }

                override fun onError(reason: String) {
                    onFailed(reason)
                }
            }
        )
    }

}
