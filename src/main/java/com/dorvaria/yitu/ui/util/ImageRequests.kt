package com.dorvaria.yitu.ui.util

import android.content.Context
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.size.Size

/**
 * Request for an image shown in a card, banner or pager: the data is a URL, a Uri or a path,
 * and the same string keys the memory and disk caches.
 */
fun buildImageRequest(context: Context, imageUrl: Any?): ImageRequest =
    ImageRequest.Builder(context)
        .data(imageUrl)
        .memoryCacheKey(imageUrl?.toString())
        .diskCacheKey(imageUrl?.toString())
        .crossfade(true)
        .build()

/**
 * Request for a finished output image, loaded at its full size so it can be zoomed and saved.
 */
fun imageRequest(context: Context, url: String): ImageRequest =
    buildImageRequest(context, url).newBuilder()
        .size(Size.ORIGINAL)
        .build()

/**
 * Request for a small thumbnail: decoded at most 256px, under its own memory cache key.
 */
fun imagePreviewRequest(context: Context, url: String): ImageRequest =
    buildImageRequest(context, url).newBuilder()
        .size(256)
        .memoryCacheKey("$url#preview")
        .build()
