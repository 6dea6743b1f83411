/*
 * Wraps a list of UnlockPassDetailDTO with an int code and a message, and compares and hashes by
 * all three values. The list reference is stored as passed, so equality and the hash follow
 * whatever the list holds at the time of the call.
 */
package com.dorvaria.yitu.data.model;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class UnlockPassDetailResponse {
    private final int code;
    private final String message;
    private final List<UnlockPassDetailDTO> data;

    /**
     * A null message or list throws NullPointerException; an empty list is accepted.
     */
    public UnlockPassDetailResponse(int code, String message, List<UnlockPassDetailDTO> data) {
        Objects.requireNonNull(message);
        Objects.requireNonNull(data);
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getMessage() {
        return this.message;
    }

    /**
     * Returns the held list itself. The declared return type drops the element type, so callers
     * need a cast to read UnlockPassDetailDTO items.
     */
    public final List getData() {
        return this.data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UnlockPassDetailResponse)) {
            return false;
        }
        UnlockPassDetailResponse response = (UnlockPassDetailResponse) o;
        if (code != response.code) {
            return false;
        }
        if (!Intrinsics.areEqual(message, response.message)) {
            return false;
        }
        return Intrinsics.areEqual(data, response.data);
    }

    @Override
    public int hashCode() {
        // If the list changes after this object is used as a hash key, its hash changes with it.
        int result = Integer.hashCode(code);
        result = result * 31 + message.hashCode();
        return result * 31 + data.hashCode();
    }

    @Override
    public String toString() {
        return "UnlockPassDetailResponse(code=" + code + ", message=" + message + ", data=" + data + ")";
    }
}
