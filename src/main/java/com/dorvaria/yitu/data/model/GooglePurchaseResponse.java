/*
 * Immutable response envelope holding an integer code, a message and an optional verification
 * payload. Equality and hashing cover all three fields, with a null payload adding 0 to the hash.
 * The mask constructor lets callers leave out the payload, which then defaults to null.
 */
package com.dorvaria.yitu.data.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GooglePurchaseResponse {
    public static final int $stable = 0;
    private final int code;
    private final GooglePurchaseVerifyResponse data;
    private final String message;

    public GooglePurchaseResponse(final int code, final String message, final GooglePurchaseVerifyResponse data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GooglePurchaseResponse)) {
            return false;
        }
        final GooglePurchaseResponse googlePurchaseResponse = (GooglePurchaseResponse) o;
        if (this.code != googlePurchaseResponse.code) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, googlePurchaseResponse.message)) {
            return false;
        }
        // Payloads are compared with their own equals, which checks both flags and both balances.
        if (!Intrinsics.areEqual(this.data, googlePurchaseResponse.data)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Code hash times 31 plus message hash, multiplied by 31 again before the payload hash is
        // added; code 0 with message hash m and null data gives (m + 0) * 31 + 0 = 31m.
        int hashCode = (this.message.hashCode() + (Integer.hashCode(this.code) * 31)) * 31;
        GooglePurchaseVerifyResponse googlePurchaseVerifyResponse = this.data;
        return hashCode + (googlePurchaseVerifyResponse == null ? 0 : googlePurchaseVerifyResponse.hashCode());
    }

    @Override
    public String toString() {
        final int code = this.code;
        final String message = this.message;
        final GooglePurchaseVerifyResponse googlePurchaseVerifyResponse = this.data;
        return "GooglePurchaseResponse(code=" + code + ", message=" + message + ", data=" + googlePurchaseVerifyResponse + ")";
    }

    // Bits of mask mark the parameters that take their default value
    public GooglePurchaseResponse(int code, String message, GooglePurchaseVerifyResponse data, int mask, DefaultConstructorMarker marker) {
        // Only bit 4 is tested; code and message are always taken as given, so mask 4 yields a
        // response with null data.
        this(code, message, (mask & 4) != 0 ? null : data);
    }
}
