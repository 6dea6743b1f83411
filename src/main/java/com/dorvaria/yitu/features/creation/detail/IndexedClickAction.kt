/*
 * Adapts an Int-taking action into a no-argument callback fixed to one index.
 */
package com.dorvaria.yitu.features.creation.detail

internal class IndexedClickAction(
    private val action: (Int) -> Unit,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        this.action(index)
    }
}
