/*
 * Runs the given suspend fetch and returns its text, or null if the fetch throws any other
 * Exception.
 */
package com.dorvaria.yitu.ui.components

import kotlin.coroutines.cancellation.CancellationException

private suspend fun fetchMarkdown(fetch: suspend () -> String): String? {
    return try {
        fetch.invoke()
    } catch (e: CancellationException) {
        throw e
    } catch (_: Exception) {
        null
    }
}
