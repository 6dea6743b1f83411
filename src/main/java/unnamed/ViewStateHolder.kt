/*
 * Holds one app-wide observable ViewState; config reads state.value on every access and keeps no
 * copy.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ViewStateHolder {
    val state: MutableState<ViewState> = mutableStateOf(
        ViewState()
    )

    val config: ViewState
        get() = state.value // 每次访问都获取当前值
}
