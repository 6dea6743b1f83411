/*
 * Wraps one reply carrying an integer code, an optional message and an optional
 * ShopSceneProductsDTO payload, all set once through the single constructor. Equality, hashing and
 * the text form cover all three fields in the order code, message, data.
 */
package com.dorvaria.yitu.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class ShopSceneProductsResponse {
    /**
     * A primitive int, always supplied by the caller and never null, unlike message and data.
     */
    private final int code;
    @org.jetbrains.annotations.Nullable()
    private final java.lang.String message;
    @org.jetbrains.annotations.Nullable()
    private final com.dorvaria.yitu.data.model.ShopSceneProductsDTO data;
    public static final int $stable = 8;
    
    public ShopSceneProductsResponse(int code, @org.jetbrains.annotations.Nullable()
    java.lang.String message, @org.jetbrains.annotations.Nullable()
    com.dorvaria.yitu.data.model.ShopSceneProductsDTO data) {
        super();
        this.code = code;
        this.message = message;
        this.data = data;
    }
    
    public final int getCode() {
        return code;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final com.dorvaria.yitu.data.model.ShopSceneProductsDTO getData() {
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
        if (!(other instanceof ShopSceneProductsResponse)) {
            return false;
        }
        ShopSceneProductsResponse response = (ShopSceneProductsResponse) other;
        // The code is compared first with ==. Message and data then go through the null-safe
        // areEqual, so a missing payload on both sides still counts as equal.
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
        // Example: code 2 with both optional fields null gives (2 * 31 + 0) * 31 + 0 = 1922.
        int result = java.lang.Integer.hashCode(code) * 31;
        result = (result + (message == null ? 0 : message.hashCode())) * 31;
        return result + (data != null ? data.hashCode() : 0);
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public java.lang.String toString() {
        return "ShopSceneProductsResponse(code=" + code + ", message=" + message + ", data=" + data + ")";
    }
}
