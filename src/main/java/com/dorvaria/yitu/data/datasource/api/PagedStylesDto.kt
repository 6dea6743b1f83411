/*
 * Holds one page of styles, the paging totals, and whether a next page exists.
 */
package com.dorvaria.yitu.data.datasource.api

data class PagedStylesDto(
    val page: Int,
    val pageSize: Int,
    val total: Int,
    val hasNext: Boolean,
    val styles: List<StyleData>
)
