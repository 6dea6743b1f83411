/*
 * Shows the VIP tab title in bold only while selectedIndex holds 0; the recharge label uses 1.
 */
package com.dorvaria.yitu.features.membership

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
fun VipTabLabel(selectedIndex: MutableState<Int>) {
    // Both labels read one shared state, so at most one is bold at a time.
    Text(
        text = "开通会员",
        fontSize = 16.sp,
        fontWeight = if (selectedIndex.value == 0) FontWeight.Bold else FontWeight.Normal
    )
}
