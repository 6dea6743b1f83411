/*
 * Holds a code, a message and an AlipayCreateData payload, with value equality over all three
 * fields. Both message and data may be null, and equals compares them with null-safe
 * Intrinsics.areEqual.
 */
package com.dorvaria.yitu.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class ShopAlipayCreateResponse {

    public static final int $stable = 0;
    private final int code;
    private final String message;
    private final AlipayCreateData data;

    public ShopAlipayCreateResponse(int code, String message, AlipayCreateData data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public final int getCode() {
        return code;
    }

    public final AlipayCreateData getData() {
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
        if (!(o instanceof ShopAlipayCreateResponse)) {
            return false;
        }
        ShopAlipayCreateResponse response = (ShopAlipayCreateResponse) o;
        // code is a primitive int and is compared with != before the object fields.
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
        // Starts from Integer.hashCode(code), which is code itself, then folds in message and data
        // with factor 31, with nulls adding 0. Code 0 with both fields null hashes to 0.
        int result = Integer.hashCode(code) * 31;
        result = (result + (message == null ? 0 : message.hashCode())) * 31;
        return result + (data != null ? data.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ShopAlipayCreateResponse(code=" + code + ", message=" + message + ", data=" + data + ")";
    }
}
