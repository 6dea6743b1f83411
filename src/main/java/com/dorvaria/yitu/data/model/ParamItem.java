/*
 * Immutable name and value pair with value equality and hashing over both strings.
 */
package com.dorvaria.yitu.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class ParamItem {
    public static final int $stable = 0;
    private final String name;
    private final String value;

    public ParamItem(final String name, final String value) {
        this.name = name;
        this.value = value;
    }

    public final String getName() {
        return this.name;
    }

    public final String getValue() {
        return this.value;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ParamItem)) {
            return false;
        }
        final ParamItem paramItem = (ParamItem) o;
        // Null-safe comparison on both fields; items are equal only when name and value both
        // match.
        if (!Intrinsics.areEqual(this.name, paramItem.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.value, paramItem.value)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The name's hash is multiplied by 31 and the value's hash is added, so a pair and its
        // swap usually hash differently.
        return this.value.hashCode() + (this.name.hashCode() * 31);
    }

    @Override
    public String toString() {
        final String name = this.name;
        final String value = this.value;
        return "ParamItem(name=" + name + ", value=" + value + ")";
    }
}
