/*
 * Maps home payload classes to UI models, turning null lists into empty lists.
 */
package com.dorvaria.yitu.data.model

fun HomeData.toUiModel(): HomeUiData {
    return HomeUiData(
        banners = banners?.map { it.toUiModel() } ?: emptyList(),
        categories = categories?.map { it.toUiModel() } ?: emptyList()
    )
}

/**
 * The id is the image URL's hash code as text, so banners that share a URL share an id.
 */
fun BannerData.toUiModel() = BannerUiModel(
    id = imageUrl.hashCode().toString(),
    title = "",
    imageUrl = imageUrl,
    linkUrl = linkUrl
)


fun CategoryData.toUiModel() = CategoryUiModel(
    id = categoryId.toString(),
    name = categoryName,
    styles = styles?.map { it.toUiModel() } ?: emptyList()
)

/**
 * isVip is true only when the raw value is 1.
 */
fun StyleItemData.toUiModel() = StyleUiItem(
    id = styleId.toString(),
    title = title,
    coverUrl = coverUrl,
    displayUrls = displayUrls ?: emptyList(),
    aspectRatio = aspectRatio,
    points = points,
    isVip = isVip == 1,
    tag = tag?.toUiModel()
)

/**
 * A null text colour defaults to white.
 */
fun StyleTag.toUiModel() = StyleTagUi(
    text = text,
    backgroundColor = backgroundColor,
    textColor = textColor ?: "#FFFFFF"
)
