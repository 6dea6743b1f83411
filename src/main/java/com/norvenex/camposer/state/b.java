/*
 * Static accessors for a MutableState: a and c return its current value, b and d set a new one,
 * with a and b simply forwarding to c and d.
 */
package com.norvenex.camposer.state;

import androidx.compose.runtime.MutableState;

public abstract class b {
    public static final Object a(MutableState mutableState) {
        return c(mutableState);
    }

    public static final void b(MutableState mutableState, Object obj) {
        d(mutableState, obj);
    }

    public static final Object c(MutableState mutableState) {
        return mutableState.getValue();
    }

    public static final void d(MutableState mutableState, Object obj) {
        mutableState.setValue(obj);
    }
}
