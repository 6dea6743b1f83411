/*
 * Turns an item-to-key function into an index-to-key one by passing items[i] to key; indexes must
 * lie within items.
 */
package com.dorvaria.yitu.features.collage

import kotlin.jvm.internal.Lambda

class LazyItemKey(
        private val key: (Any?) -> Any?,
        private val items: List<Any?>,
) : Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(i: Int): Any? {
        return key(items[i])
    }
}
