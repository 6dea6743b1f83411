/*
 * Wraps one ShopOrderDetailDTO with an int code and a message as an immutable value whose equals,
 * hashCode and toString each cover all three fields. message and data may both be null, and
 * nothing here relates the code to whether data is present.
 */
package com.dorvaria.yitu.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class ShopOrderDetailResponse {
    public static final int $stable = 8;
    private final int code;
    private final String message;
    private final ShopOrderDetailDTO data;

    /**
     * Nulls are accepted for message and data, so getData and getMessage may return null and
     * callers must test before use.
     */
    public ShopOrderDetailResponse(int code, String message, ShopOrderDetailDTO data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShopOrderDetailResponse)) {
            return false;
        }
        ShopOrderDetailResponse shopOrderDetailResponse = (ShopOrderDetailResponse) obj;
        if (this.code != shopOrderDetailResponse.code || !Intrinsics.areEqual(this.message, shopOrderDetailResponse.message) || !Intrinsics.areEqual(this.data, shopOrderDetailResponse.data)) {
            return false;
        }
        return true;
    }

    public final int getCode() {
        return this.code;
    }

    public final ShopOrderDetailDTO getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    /**
     * Folds code, message and data with the factor 31, with 0 for a null. For example, code 1 with
     * message and data both null gives (1 * 31 + 0) * 31 + 0 = 961. A non-null data is hashed
     * through all of its fields.
     */
    @Override
    public int hashCode() {
        int hashCode = Integer.hashCode(this.code) * 31;
        String message = this.message;
        int i = 0;
        int hashCode2 = (hashCode + (message == null ? 0 : message.hashCode())) * 31;
        ShopOrderDetailDTO shopOrderDetailDTO = this.data;
        if (shopOrderDetailDTO != null) {
            i = shopOrderDetailDTO.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        int code = this.code;
        String message = this.message;
        ShopOrderDetailDTO shopOrderDetailDTO = this.data;
        return "ShopOrderDetailResponse(code=" + code + ", message=" + message + ", data=" + shopOrderDetailDTO + ")";
    }
}
