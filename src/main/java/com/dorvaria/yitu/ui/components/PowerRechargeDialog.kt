/*
 * Shows a full-window dialog where the user picks a compute-power recharge package from a
 * two-column grid and pays for it. PowerRechargeDialog collects the view model's state, asks it to
 * load products, and passes the product list and selected id down to showRechargeContent. Card
 * taps go back through selectProduct, so the selection lives in the view model rather than in
 * these composables. The payment section keeps its own agreement-checkbox state and calls
 * onPurchase only when a product is selected and the box is ticked. The dialog then starts the
 * purchase and closes itself.
 */
package com.dorvaria.yitu.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckBox
import androidx.compose.material.icons.filled.CheckBoxOutlineBlank
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import com.dorvaria.yitu.R
import com.dorvaria.yitu.data.model.ProductDTO

/**
 * 算力充值弹窗（使用 Dialog）
 */
@Composable
fun PowerRechargeDialog(
    onDismiss: () -> Unit,
    viewModel: PowerRechargeViewModel = hiltViewModel()
) {
    // The context is captured during composition because initiatePurchase needs it, and the
    // onPurchase lambda runs later from a click, where LocalContext cannot be read.
    val context = LocalContext.current
    // This is held as a State and read through .value inside the Card content, so each new
    // emission of uiState recomposes that block with fresh products and selection.
    val uiState = viewModel.uiState.collectAsState()

    // 加载产品列表
    LaunchedEffect(Unit) {
        // With Unit as key the effect runs once each time the dialog enters composition, so
        // products are requested again on every opening but not on recomposition.
        viewModel.loadProducts()
    }

    // usePlatformDefaultWidth = false lets the content span the full window width, and both
    // dismiss flags route to onDismiss.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false
        )
    ) {
        // The Box fills the dialog window, draws its own half-transparent black backdrop and
        // centers the card within it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.5f)),
            contentAlignment = Alignment.Center
        ) {
            // The card takes the full width minus 16dp on each side, and its height is capped at
            // 85% of the available height. Content taller than that scrolls inside
            // showRechargeContent.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .fillMaxHeight(0.85f),  // 弹窗最大高度 85%
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White)
            ) {
                val state: PowerRechargeState = uiState.value
                // onPurchase calls initiatePurchase first and onDismiss second, so the purchase
                // starts while the dialog is still composed. The dialog closes right away, without
                // waiting for any purchase result.
                showRechargeContent(
                    products = state.products,
                    selectedProductId = state.selectedProductId,
                    onSelectProduct = { productId -> viewModel.selectProduct(productId) },
                    onPurchase = { productId ->
                        viewModel.initiatePurchase(context, productId)
                        onDismiss()
                    }
                )
            }
        }
    }
}

/**
 * Renders only what it is given and reports taps through the two callbacks. Apart from the scroll
 * position it holds no state of its own.
 */
@Composable
internal fun showRechargeContent(
    products: List<ProductDTO>,
    selectedProductId: Int?,
    onSelectProduct: (Int) -> Unit,
    onPurchase: (Int) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 产品网格（2列布局）
        val cardWidth = (LocalConfiguration.current.screenWidthDp.dp - (16.dp * 2 + 16.dp * 2) - 12.dp) / 2
        // cardWidth subtracts the Card's 16dp padding and this Column's 16dp horizontal padding on
        // both sides, plus the 12dp gap, then halves the rest. On a 360dp-wide screen that is (360
        // - 64 - 12) / 2 = 142dp. chunked(2) turns five products into rows of 2, 2 and 1, and an
        // empty list draws no rows.
        products.chunked(2).forEachIndexed { rowIndex, rowProducts ->
            if (rowIndex > 0) {
                // Spacing goes only between rows, never above the first one.
                Spacer(modifier = Modifier.height(12.dp))
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Selection is compared by productId, so a null selectedProductId highlights no
                // card.
                rowProducts.forEach { product ->
                    PowerRechargeCard(
                        product = product,
                        isSelected = selectedProductId == product.productId,
                        onClick = { onSelectProduct(product.productId) },
                        modifier = Modifier.width(cardWidth)
                    )
                }
                // 如果这行只有一个产品，添加空白占位
                if (rowProducts.size == 1) {
                    // The placeholder takes the missing card's width, so a lone last card keeps
                    // cardWidth and stays in the left column.
                    Spacer(modifier = Modifier.width(cardWidth))
                }
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // 支付方式 + 协议 + 确认支付
        val selectedProduct = products.find { it.productId == selectedProductId }
        // find returns null when selectedProductId is null or matches no product in the list,
        // which puts the payment button into its disabled state.
        PowerRechargePaymentSection(
            selectedProduct = selectedProduct,
            onPurchase = onPurchase
        )

        Spacer(modifier = Modifier.height(8.dp))

        // 温馨提示
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.r),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = Color.Gray
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = "算力有效期：2年，会员额外赠送20%算力",
                color = Color.Gray,
                fontSize = 12.sp
            )
        }

        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * 支付方式区域
 */
@Composable
private fun PowerRechargePaymentMethodSection() {
    // This section is fixed and stateless. It lists one payment option whose mark is always drawn
    // as chosen, and nothing here changes with user input.
    Column {
        Text(
            text = "选择支付方式",
            modifier = Modifier.padding(bottom = 8.dp),
            color = Color(0xFF333333),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )

        // 支付宝（自定义 Row 布局）
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // 支付宝图标
            Icon(
                painter = painterResource(R.drawable.b),
                contentDescription = "支付宝",
                modifier = Modifier.size(28.dp),
                tint = Color.Unspecified
            )

            Spacer(modifier = Modifier.width(10.dp))

            // weight(1f) takes up the remaining row width, pushing the selection mark to the far
            // end.
            Text(
                text = "支付宝",
                color = Color(0xFF333333),
                fontSize = 14.sp,
                modifier = Modifier.weight(1f)
            )

            // 选中标记（蓝色圆圈）
            Box(
                modifier = Modifier
                    .size(18.dp)
                    .background(Color(0xFF1677FF), CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.C),
                    contentDescription = "已选择",
                    modifier = Modifier.size(10.dp),
                    tint = Color.White
                )
            }
        }
    }
}

/**
 * 支付方式 + 算力充值协议 + 确认支付按钮
 */
@Composable
private fun PowerRechargePaymentSection(
    selectedProduct: ProductDTO?,
    onPurchase: (Int) -> Unit
) {
    // The agreement starts ticked. remember keeps the choice only while this section stays in
    // composition, so it is back to true each time the dialog is reopened.
    var agreeChecked by remember { mutableStateOf(true) }
    var showAgreementDialog by remember { mutableStateOf(false) }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 支付方式区域
        PowerRechargePaymentMethodSection()

        Spacer(modifier = Modifier.height(12.dp))

        // 确认支付按钮
        val buttonBgColor = if (agreeChecked && selectedProduct != null) Color(0xFFED9121) else Color.Gray
        // While the button is disabled, disabledContainerColor is used instead. So the orange from
        // buttonBgColor shows only when a product is selected and the agreement is ticked.
        val buttonDisabledBg = Color.Gray

        Button(
            onClick = {
                if (agreeChecked && selectedProduct != null) {
                    // onClick repeats the enabled check, and selectedProduct is smart-cast to
                    // non-null inside it, so productId is read only from a present product.
                    onPurchase(selectedProduct.productId)
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            enabled = selectedProduct != null && agreeChecked,
            colors = ButtonDefaults.buttonColors(
                containerColor = buttonBgColor,
                disabledContainerColor = buttonDisabledBg
            ),
            shape = RoundedCornerShape(24.dp)
        ) {
            // The label shows the selected product's priceText after the payment name, or a prompt
            // to choose a package when none is selected.
            Text(
                text = if (selectedProduct != null) "支付宝支付 ${selectedProduct.priceText}" else "请选择充值套餐",
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }

        Spacer(modifier = Modifier.height(12.dp))

        // 算力充值协议勾选
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // Only this 16dp icon toggles the agreement, and the text beside it does not.
            Icon(
                imageVector = if (agreeChecked) Icons.Default.CheckBox else Icons.Default.CheckBoxOutlineBlank,
                contentDescription = "同意协议",
                modifier = Modifier
                    .size(16.dp)
                    .clickable { agreeChecked = !agreeChecked },
                tint = if (agreeChecked) Color(0xFFED9121) else Color.Gray
            )

            Spacer(modifier = Modifier.width(6.dp))

            Text(
                text = "支付即代表同意",
                color = Color(0xFF666666),
                fontSize = 12.sp
            )

            Text(
                text = "《算力充值协议》",
                color = Color(0xFF1677FF),
                fontSize = 12.sp,
                modifier = Modifier.clickable {
                    // The flag stays true, keeping the agreement dialog composed, until that
                    // dialog's onDismiss sets it back to false.
                    showAgreementDialog = true
                }
            )
        }

        // 算力充值协议弹窗
        if (showAgreementDialog) {
            // This dialog is shown on top of the recharge dialog with a fixed title and page path.
            AgreementDialog(
                title = "算力充值协议",
                pageId = "/terms/rechargeAgreement",
                onDismiss = { showAgreementDialog = false }
            )
        }
    }
}

/**
 * Draws one square product tile, where selection changes only the border and background colors and
 * the whole card is the tap target.
 */
@Composable
private fun PowerRechargeCard(
    product: ProductDTO,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // A transparent 2dp border is drawn even when a card is unselected, so selecting it changes
    // only the color and never shifts the content.
    val selectedBorderColor = if (isSelected) Color(0xFFED9121) else Color.Transparent
    val selectedBgColor = if (isSelected) Color(0xFFFFF7ED) else Color(0xFFF8F9FA)

    Box {
        // The caller's modifier (the fixed width) is applied first, then aspectRatio(1f) makes the
        // height equal the width. The border follows the same 12dp rounding as the card shape.
        Card(
            modifier = modifier
                .aspectRatio(1f)
                .clickable { onClick() }
                .border(2.dp, selectedBorderColor, RoundedCornerShape(12.dp)),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = selectedBgColor)
        ) {
            // SpaceEvenly spreads the icon, price and name over the square's height.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(12.dp),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // 图标
                Icon(
                    painter = painterResource(R.drawable.f),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp),
                    tint = Color(0xFFED9121)
                )

                // 价格
                Text(
                    text = product.priceText,
                    color = Color(0xFF333333),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )

                // 产品名称（描述）
                Text(
                    text = product.name,
                    color = Color.Gray,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center
                )
            }
        }

        // 标签（右上角）
        if (!product.discountNote.isNullOrEmpty()) {
            // The badge is skipped when discountNote is null or empty. It is drawn after the Card
            // in the same Box, so it sits on top of it. With the Box's default top-start alignment
            // and a -2dp offset, it overlaps that corner slightly.
            Box(
                modifier = Modifier
                    .offset(x = (-2).dp, y = (-2).dp)
                    .background(
                        Color.Red,
                        RoundedCornerShape(
                            topStart = 10.dp,
                            topEnd = 0.dp,
                            bottomEnd = 8.dp,
                            bottomStart = 0.dp
                        )
                    )
                    .padding(start = 6.dp, end = 4.dp, top = 2.dp, bottom = 2.dp)
            ) {
                // discountNote is used as a non-null String here because of the isNullOrEmpty
                // check around this block.
                Text(
                    text = product.discountNote,
                    fontSize = 8.sp,
                    color = Color.White,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
