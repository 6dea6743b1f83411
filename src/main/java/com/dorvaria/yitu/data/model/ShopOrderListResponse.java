/*
 * Carries the response for an order listing: an integer code, a message and the list of
 * ShopOrderListItemDTO rows. equals, hashCode and toString cover all three fields in that order.
 */
package com.dorvaria.yitu.data.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ShopOrderListResponse {
    public static final int $stable = 8;
    private final int code;
    private final String message;
    private final List<ShopOrderListItemDTO> data;

    public ShopOrderListResponse(int code, String message, List<ShopOrderListItemDTO> data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public final int getCode() {
        return this.code;
    }

    /**
     * Returns the stored list itself, typed as a raw List. Any change made to that list is seen by
     * this object, and elements need a cast to ShopOrderListItemDTO.
     */
    public final List getData() {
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
        if (!(obj instanceof ShopOrderListResponse)) {
            return false;
        }
        ShopOrderListResponse shopOrderListResponse = (ShopOrderListResponse) obj;
        if (this.code != shopOrderListResponse.code || !Intrinsics.areEqual(this.message, shopOrderListResponse.message) || !Intrinsics.areEqual(this.data, shopOrderListResponse.data)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Both message and data may be null and then count as 0. For code 1 with both null, the
        // steps give 1·31 = 31, then 31·31 = 961, plus 0, so 961.
        int result = Integer.hashCode(this.code) * 31;
        String message = this.message;
        result = (result + (message == null ? 0 : message.hashCode())) * 31;
        List<ShopOrderListItemDTO> data = this.data;
        return result + (data != null ? data.hashCode() : 0);
    }

    public String toString() {
        int code = this.code;
        String message = this.message;
        List<ShopOrderListItemDTO> data = this.data;
        return "ShopOrderListResponse(code=" + code + ", message=" + message + ", data=" + data + ")";
    }
}
