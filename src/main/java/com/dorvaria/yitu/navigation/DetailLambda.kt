package com.dorvaria.yitu.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.dorvaria.yitu.data.bean.globalVar.GlobalStyles
import com.dorvaria.yitu.features.home.DetailsScreen

// 作品详情页面的具体界面函数
 object DetailLambda {
    @Composable
    fun content(navController: NavHostController) {
        // 从当前路由参数中获取 imageId
        val data = navController.currentBackStackEntry?.arguments?.getInt("imageId")
        
        // 对于无需传递参数的情况，data可能为null
        if (data != null) {
            // 查找ID对应的样式位置
            val position = GlobalStyles.globalStyles.indexOfFirst {
                // getInt yields 0 for an absent key, so data is null only when the current entry
                // or its arguments are missing.
                it.styleId.toInt() == data 
            }
            
            // 找到数据后显示详情页面
            if (position != -1) {
                // Receives the list index, not the style ID.
                DetailsScreen(navController, position)
            }
        }
    }
}
