/*
 * Drives the membership screen by merging subscription products from ProductService and cached
 * user details from DataStoreManager into one StateFlow, while order creation and payment checks
 * report back through caller callbacks. The two loads run as separate coroutines with no fixed
 * order, so each merges into whatever state the other left. Payment verification is handed to
 * PaymentVerificationManager and is cancelled when the ViewModel is cleared.
 */
package com.dorvaria.yitu.features.membership

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvaria.yitu.data.datasource.api.ProductService
import com.dorvaria.yitu.data.datasource.local.DataStoreManager
import com.dorvaria.yitu.data.model.ProductDTO
import com.dorvaria.yitu.utils.PaymentVerificationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MembershipViewModel @Inject constructor(
    private val productService: ProductService,
    private val dataStoreManager: DataStoreManager,
    private val paymentVerificationManager: PaymentVerificationManager
) : ViewModel() {

    /**
     * Starts Idle, and every update replaces the whole state object.
     */
    private val _uiState = MutableStateFlow<MembershipState>(MembershipState.Idle)
    val uiState: StateFlow<MembershipState> = _uiState.asStateFlow()

    init {
        loadSubscriptionProducts()
        loadUserInfo()
    }

    /**
     * 获取默认选中的商品，优先年会员，fallback 到列表第一个
     */
    private fun getDefaultSelectedProduct(products: List<ProductDTO>): Int? {
        // For example, products named 月会员 (id 1) and 年会员 (id 3) give 3; with no yearly name the
        // first product's id is used, and an empty list gives null.
        return products.firstOrNull { getSubscriptionType(it.name) == SubscriptionType.YEARLY }?.productId
            ?: products.firstOrNull()?.productId
    }

    private fun loadSubscriptionProducts() {
        viewModelScope.launch {
            // Resetting to Idle drops any earlier Success, so a Success found when the response
            // arrives was created after the reset, for example by loadUserInfo, and the copy keeps
            // its user fields.
            _uiState.value = MembershipState.Idle
            try {
                productService.getSubscriptionProducts()
                    .onSuccess { response ->
                        if (response.code == 200) {
                            val currentState = _uiState.value
                            if (currentState is MembershipState.Success) {
                                _uiState.value = currentState.copy(
                                    products = response.data,
                                    // 保留现有选择，否则使用默认选择
                                    selectedProductId = currentState.selectedProductId ?: getDefaultSelectedProduct(response.data)
                                )
                            } else {
                                _uiState.value = MembershipState.Success(
                                    products = response.data,
                                    selectedProductId = getDefaultSelectedProduct(response.data)
                                )
                            }
                        } else {
                            _uiState.value = MembershipState.Error(response.message)
                        }
                    }
                    .onFailure { exception ->
                        _uiState.value = MembershipState.Error(exception.message ?: "加载失败")
                    }
            } catch (e: Exception) {
                _uiState.value = MembershipState.Error(e.message ?: "未知错误")
            }
        }
    }

    private fun loadUserInfo() {
        viewModelScope.launch {
            try {
                // If any of these reads throws, none of the four values is applied and the state
                // stays as it was.
                val isVip = dataStoreManager.getIsVip()
                val expiresDate = dataStoreManager.getExpiresDate()
                val remainingPoints = dataStoreManager.getRemainingPoints()
                val levelName = dataStoreManager.getLevelName()

                // 更新状态中的用户信息
                val currentState = _uiState.value
                // In Success only the user fields change. In Idle, a Success with no products is
                // created so user info shows early, and the product load later copies its products
                // over it. In Error the loaded values are discarded.
                if (currentState is MembershipState.Success) {
                    _uiState.value = currentState.copy(
                        isVip = isVip,
                        expiresDate = expiresDate,
                        remainingPoints = remainingPoints,
                        levelName = levelName
                    )
                } else if (currentState !is MembershipState.Error) {
                    // 如果商品列表还未加载，创建一个包含用户信息的 Success 状态
                    _uiState.value = MembershipState.Success(
                        products = emptyList(),
                        isVip = isVip,
                        expiresDate = expiresDate,
                        remainingPoints = remainingPoints,
                        levelName = levelName
                    )
                }
            } catch (e: Exception) {
                Log.e("MembershipViewModel", "Failed to load user info", e)
            }
        }
    }

    /**
     * Ignored unless the state is Success; the id is stored as given, without checking it against
     * the product list.
     */
    fun selectProduct(productId: Int) {
        val currentState = _uiState.value
        if (currentState is MembershipState.Success) {
            _uiState.value = currentState.copy(selectedProductId = productId)
        }
    }

    fun createAlipayOrder(
        productId: Int,
        onSuccess: (String) -> Unit,
        onError: (String) -> Unit
    ) {
        // Results go to the callbacks and never to uiState, so order creation does not change what
        // the screen shows.
        viewModelScope.launch {
            try {
                productService.createAlipayOrder(productId)
                    .onSuccess { response ->
                        if (response.code == 200) {
                            onSuccess(response.data)
                        } else {
                            onError(response.message)
                        }
                    }
                    .onFailure { exception ->
                        onError(exception.message ?: "创建订单失败")
                    }
            } catch (e: CancellationException) {
                // Rethrown so that cancelling viewModelScope ends the coroutine instead of being
                // reported to onError as a failure.
                throw e
            } catch (e: Exception) {
                onError(e.message ?: "未知错误")
            }
        }
    }

    /**
     * 根据商品名称判断订阅类型
     */
    fun getSubscriptionType(productName: String): SubscriptionType {
        // Branches are tested from top to bottom, so a name that matches more than one pattern
        // takes the first type; a name that matches none is UNKNOWN.
        return when {
            productName.contains("月度") || productName.contains("月会员") -> SubscriptionType.MONTHLY
            productName.contains("季度") || productName.contains("季会员") -> SubscriptionType.QUARTERLY
            productName.contains("年度") || productName.contains("年会员") -> SubscriptionType.YEARLY
            else -> SubscriptionType.UNKNOWN
        }
    }

    /**
     * 验证支付结果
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

                // loadUserInfo only launches a coroutine, so the caller's onUserStatusUpdated runs
                // before the refreshed DataStore values reach uiState.
                override fun onUserStatusUpdated() {
                    // 更新用户信息
                    loadUserInfo()
                    onUserStatusUpdated()
                }

                override fun onError(reason: String) {
                    onFailed(reason)
                }
            }
        )
    }

    /**
     * Cancels verification when the ViewModel is cleared, because the callback object built in
     * verifyPaymentResult references this ViewModel and the caller's lambdas.
     */
    override fun onCleared() {
        super.onCleared()
        // 取消支付验证
        paymentVerificationManager.cancelVerification()
    }

    /**
     * Repeats the two loads from init; the product load first resets the state to Idle.
     */
    fun refresh() {
        loadSubscriptionProducts()
        loadUserInfo()
    }
}
