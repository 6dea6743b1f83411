package unnamed

import com.dorvaria.yitu.data.model.StyleUiItem

/**
 * The style as the draw and style-detail screens hold it.
 */
fun StyleUiItem.toModel(): StyleUiModel =
    StyleUiModel(id, title, coverUrl, displayUrls, aspectRatio, points, isVip, tag)
