/*
 * Immutable value holding an optional prompt. Equality, hash code and text form depend only on
 * that prompt, and null is allowed.
 */
package com.dorvaria.yitu.data.datasource.api;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TaskCreateParams {
    public static final int $stable = 0;

    private final String prompt;

    public TaskCreateParams(String prompt) {
        this.prompt = prompt;
    }

    /**
     * Passes mask 1, so the prompt defaults to null.
     */
    public TaskCreateParams() {
        this(null, 1, null);
    }

    /**
     * Mask bit 1 marks the prompt as omitted, making it null. For example, mask 1 gives null and
     * mask 0 keeps the argument; the marker is ignored.
     */
    public TaskCreateParams(String prompt, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : prompt);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TaskCreateParams)) {
            return false;
        }
        return Intrinsics.areEqual(this.prompt, ((TaskCreateParams) obj).prompt);
    }

    @Override
    public int hashCode() {
        String prompt = this.prompt;
        // A null prompt hashes to 0, matching equals, which treats two nulls as equal.
        if (prompt == null) {
            return 0;
        }
        return prompt.hashCode();
    }

    @Override
    public String toString() {
        return "TaskCreateParams(prompt=" + this.prompt + ")";
    }
}
