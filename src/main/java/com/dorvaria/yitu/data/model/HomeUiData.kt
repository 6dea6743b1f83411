/*
 * Built by HomeData.toUiModel, which supplies empty lists where the payload had none.
 */
package com.dorvaria.yitu.data.model

data class HomeUiData(
    val banners: List<BannerUiModel>,
    val categories: List<CategoryUiModel>
)
