/*
 * Maps an index to the content type of items[index] via contentType.
 */
package com.dorvaria.yitu.features.taskcenter

class ItemContentTypeLookup(
    private val contentType: (TaskItem) -> Any?,
    private val items: List<TaskItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
