/*
 * Lazy-list item that passes TaskCenterData to showMyPointsCard and routes its two click callbacks
 * to the point_detail and membership destinations through the held controller.
 */
package com.dorvaria.yitu.features.taskcenter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import unnamed.TaskCenterData

// 积分和会员卡片项
class PointAndMembershipItem(
    private val taskCenterData: TaskCenterData,
    private val navController: NavHostController
) {
    /**
     * Declared as an extension on LazyItemScope, so it can only be called from inside a lazy list
     * item block.
     */
    @Composable
    fun LazyItemScope.renderItem() {
        showMyPointsCard(
            points = taskCenterData,
            onPointClick = { navigateToPointDetail(navController) },
            onMemberClick = { navigateToMembership(navController) }
        )
    }
    
    private fun navigateToPointDetail(navController: NavHostController) {
        navController.navigate("point_detail")
    }
    
    private fun navigateToMembership(navController: NavHostController) {
        navController.navigate("membership")
    }
}
