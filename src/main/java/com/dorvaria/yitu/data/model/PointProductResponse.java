/*
 * Holds a response envelope with an integer code, a message and an optional ProductResponse
 * payload, and gives it value equality over all three fields. The five-argument constructor lets
 * callers leave out data by setting bit 4 of the mask. It then delegates to the three-argument
 * constructor, so every field is assigned in one place.
 */
package com.dorvaria.yitu.data.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PointProductResponse {

    public static final int $stable = 8;
    private final int code;
    private final String message;
    private final ProductResponse data;

    /**
     * Default-argument constructor: bit 2 of the mask replaces {@code data} with null.
     */
    public PointProductResponse(int code, String message, ProductResponse data, int mask, DefaultConstructorMarker marker) {
        // Only bit 4 is read and the marker is never used, so mask 4 gives data == null whatever
        // value was passed.
        this(code, message, (mask & 4) != 0 ? null : data);
    }

    public PointProductResponse(int code, String message, ProductResponse data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public final int getCode() {
        return code;
    }

    public final ProductResponse getData() {
        return data;
    }

    public final String getMessage() {
        return message;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PointProductResponse)) {
            return false;
        }
        PointProductResponse response = (PointProductResponse) o;
        // Fields are compared in declaration order, and the first mismatch returns false.
        // Intrinsics.areEqual treats two nulls as equal.
        if (code != response.code) {
            return false;
        }
        if (!Intrinsics.areEqual(message, response.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(data, response.data)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = (Integer.hashCode(code) * 31 + message.hashCode()) * 31;
        return result + (data == null ? 0 : data.hashCode());
    }

    @Override
    public String toString() {
        return "PointProductResponse(code=" + code + ", message=" + message + ", data=" + data + ")";
    }
}
