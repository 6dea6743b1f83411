package com.dorvaria.yitu.features.home

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.dorvaria.yitu.data.bean.globalVar.GlobalStyles
import com.dorvaria.yitu.features.styledetail.StyleDetailScreen

/** The style at position in GlobalStyles, shown by the style detail screen. */
@Composable
fun DetailsScreen(navController: NavHostController, position: Int) {
    val style = GlobalStyles.globalStyles.getOrNull(position) ?: return
    StyleDetailScreen(navController, style.styleId.toString())
}
