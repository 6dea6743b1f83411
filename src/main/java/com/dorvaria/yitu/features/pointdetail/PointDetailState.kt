/*
 * Either Loading or Success carrying a PointSummary; there is no error case.
 */
package com.dorvaria.yitu.features.pointdetail

import unnamed.PointSummary

sealed class PointDetailState {
    object Loading : PointDetailState()
    data class Success(val summary: PointSummary) : PointDetailState()
}
