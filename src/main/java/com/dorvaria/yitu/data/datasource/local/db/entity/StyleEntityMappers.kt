package com.dorvaria.yitu.data.datasource.local.db.entity

import com.dorvaria.yitu.data.datasource.api.StyleData

/**
 * StyleEntity 到 StyleData 的转换扩展函数。
 */
fun StyleEntity.toData(): StyleData {
    // page and createdAt are not carried over, so a StyleData → StyleEntity → StyleData round trip
    // keeps only the shared fields.
    return StyleData(
        styleId = styleId,
        title = title,
        coverUrl = coverUrl,
        displayUrls = displayUrls,
        points = points,
        aspectRatio = aspectRatio,
        isVip = isVip,
        isNew = isNew,
        sort = sort
    )
}

/**
 * StyleEntity 列表到 StyleData 列表的转换扩展函数。
 */
fun List<StyleEntity>.toDataList(): List<StyleData> {
    return map { it.toData() }
}

/**
 * StyleData 到 StyleEntity 的转换扩展函数。
 *
 * @param page 页码
 */
fun StyleData.toEntity(page: Int): StyleEntity {
    // createdAt is set when this is called, so converting the same item again gives it a newer
    // timestamp.
    return StyleEntity(
        styleId = styleId,
        title = title,
        coverUrl = coverUrl,
        displayUrls = displayUrls,
        points = points,
        aspectRatio = aspectRatio,
        isVip = isVip,
        isNew = isNew,
        sort = sort,
        page = page,
        createdAt = System.currentTimeMillis()
    )
}

/**
 * StyleData 列表到 StyleEntity 列表的转换扩展函数。
 *
 * @param page 页码（用于数据库分页）
 */
fun List<StyleData>.toEntityList(page: Int): List<StyleEntity> {
    // Every item gets the same page, but each reads the clock itself, so createdAt can differ
    // slightly within one list.
    return map { it.toEntity(page) }
}
