/*
 * Key function that returns null for every item it is given.
 */
package com.dorvaria.yitu.features.collage

object CategoryNullKey : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
