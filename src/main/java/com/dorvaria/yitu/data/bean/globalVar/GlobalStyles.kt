/*
 * Holds one app-wide StyleData list in Compose state, so readers recompose when it is reassigned.
 */
package com.dorvaria.yitu.data.bean.globalVar

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.dorvaria.yitu.data.datasource.api.StyleData

object GlobalStyles {
    var globalStyles by mutableStateOf<List<StyleData>>(emptyList())
}
