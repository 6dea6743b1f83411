/*
 * Wraps a product detail response: an integer code, a message and one ShopProductDetailDTO.
 * equals, hashCode and toString are built from those three fields in the order code, message,
 * data.
 */
package com.dorvaria.yitu.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class ShopProductDetailResponse {
    public static final int $stable = 8;
    private final int code;
    /**
     * May be null. hashCode and toString handle a null here, and equals then matches only another
     * null.
     */
    private final ShopProductDetailDTO data;
    private final String message;

    public ShopProductDetailResponse(int code, String message, ShopProductDetailDTO data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public final int getCode() {
        return this.code;
    }

    public final ShopProductDetailDTO getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShopProductDetailResponse)) {
            return false;
        }
        ShopProductDetailResponse shopProductDetailResponse = (ShopProductDetailResponse) obj;
        if (this.code != shopProductDetailResponse.code || !Intrinsics.areEqual(this.message, shopProductDetailResponse.message) || !Intrinsics.areEqual(this.data, shopProductDetailResponse.data)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For code 200 with null message and data, the steps give 6200, then 192200, plus 0 for
        // data, so 192200.
        int result = Integer.hashCode(this.code) * 31;
        String message = this.message;
        int lastHash = 0;
        result = (result + (message == null ? 0 : message.hashCode())) * 31;
        ShopProductDetailDTO data = this.data;
        // A non-null data delegates to ShopProductDetailDTO.hashCode, which needs that object's
        // seven leading fields to be non-null.
        if (data != null) {
            lastHash = data.hashCode();
        }
        return result + lastHash;
    }

    public String toString() {
        int code = this.code;
        String message = this.message;
        ShopProductDetailDTO data = this.data;
        return "ShopProductDetailResponse(code=" + code + ", message=" + message + ", data=" + data + ")";
    }
}
