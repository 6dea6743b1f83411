/*
 * Maps an index to the key computed for items[index].
 */
package com.dorvaria.yitu.features.taskcenter

class ItemKeyLookup(
    private val key: (TaskItem) -> Any?,
    private val items: List<TaskItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
