/*
 * Shows the recharge tab title in bold only while selectedIndex holds 1, and in normal weight for
 * any other value.
 */
package com.dorvaria.yitu.features.membership

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
fun RechargeTabLabel(selectedIndex: MutableState<Int>) {
    // Reading the state here recomposes the label on tab switches.
    Text(
        text = "充值算力",
        fontSize = 16.sp,
        fontWeight = if (selectedIndex.value == 1) FontWeight.Bold else FontWeight.Normal
    )
}
