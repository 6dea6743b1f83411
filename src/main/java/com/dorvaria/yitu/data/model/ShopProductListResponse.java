/*
 * Wraps one reply carrying an integer code, an optional message and an optional ShopHomeDTO
 * payload, all set once through the single constructor. Equality, hashing and the text form cover
 * all three fields in the order code, message, data.
 */
package com.dorvaria.yitu.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class ShopProductListResponse {
    /**
     * A primitive int, so the caller must always supply it and it is never null. Nothing in this
     * class interprets which values count as success.
     */
    private final int code;
    @org.jetbrains.annotations.Nullable()
    private final java.lang.String message;
    @org.jetbrains.annotations.Nullable()
    private final com.dorvaria.yitu.data.model.ShopHomeDTO data;
    public static final int $stable = 8;
    
    public ShopProductListResponse(int code, @org.jetbrains.annotations.Nullable()
    java.lang.String message, @org.jetbrains.annotations.Nullable()
    com.dorvaria.yitu.data.model.ShopHomeDTO data) {
        super();
        this.code = code;
        this.message = message;
        this.data = data;
    }
    
    public final int getCode() {
        return code;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final com.dorvaria.yitu.data.model.ShopHomeDTO getData() {
        return data;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getMessage() {
        return message;
    }
    
    @java.lang.Override()
    public boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShopProductListResponse)) {
            return false;
        }
        ShopProductListResponse response = (ShopProductListResponse) other;
        // The code is compared first with ==. Message and payload then go through the null-safe
        // areEqual, so two replies that both lack a payload still match.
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
    
    @java.lang.Override()
    public int hashCode() {
        // Integer.hashCode(code) is the code itself. Example: code 1 with null message and data
        // gives (1 * 31 + 0) * 31 + 0 = 961.
        int result = java.lang.Integer.hashCode(code) * 31;
        result = (result + (message == null ? 0 : message.hashCode())) * 31;
        return result + (data != null ? data.hashCode() : 0);
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public java.lang.String toString() {
        return "ShopProductListResponse(code=" + code + ", message=" + message + ", data=" + data + ")";
    }
}
