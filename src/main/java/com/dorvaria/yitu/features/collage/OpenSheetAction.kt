/*
 * No-argument action bound to one index: each run hands null to setIndexState for selectedIndex,
 * the bound index to setIntValue for selectedCategoryIndex, true for showSheet and 0.3 for
 * sheetFraction.
 */
package com.dorvaria.yitu.features.collage

import androidx.compose.runtime.MutableState

class OpenSheetAction(
        private val index: Int,
        private val selectedIndex: MutableState<Int?>,
        private val selectedCategoryIndex: MutableState<Int>,
        private val showSheet: MutableState<Boolean>,
        private val sheetFraction: MutableState<Float>,
) : () -> Unit {
    fun openSheetForIndex() {
        setIndexState(
            selectedIndex,
            null
        )
        setIntValue(
            selectedCategoryIndex,
            index
        )
        setActiveFlag(showSheet, true)
        // The same 0.3f is passed on every run, whatever value sheetFraction held before.
        setProgressValue(sheetFraction, 0.3f)
    }

    override fun invoke() {
        openSheetForIndex()
    }
}
