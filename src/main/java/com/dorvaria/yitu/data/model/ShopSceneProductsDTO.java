/*
 * Groups a scene's product entries with a list of pickup shops, both optional. It can be built
 * with explicit lists, with no arguments (both null), or through the mask constructor, which nulls
 * chosen lists before delegating. Equality and hashing compare both lists element by element
 * through List.equals and List.hashCode.
 */
package com.dorvaria.yitu.data.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ShopSceneProductsDTO {
    /**
     * Both list references are stored without copying. Null and an empty list are distinct values
     * here and compare unequal.
     */
    @org.jetbrains.annotations.Nullable()
    private final java.util.List<com.dorvaria.yitu.data.model.ShopSceneProductDTO> productList;
    @org.jetbrains.annotations.Nullable()
    private final java.util.List<com.dorvaria.yitu.data.model.PickupShop> pickupShops;
    public static final int $stable = 8;
    
    public ShopSceneProductsDTO(@org.jetbrains.annotations.Nullable()
    java.util.List<com.dorvaria.yitu.data.model.ShopSceneProductDTO> productList, @org.jetbrains.annotations.Nullable()
    java.util.List<com.dorvaria.yitu.data.model.PickupShop> pickupShops) {
        super();
        this.productList = productList;
        this.pickupShops = pickupShops;
    }
    
    public ShopSceneProductsDTO() {
        // Mask 3 sets bits 1 and 2, so both lists become null.
        this(null, null, 3, null);
    }
    
    // Replaces the parameters flagged in defaultsMask with their default value (null).
    public ShopSceneProductsDTO(java.util.List<com.dorvaria.yitu.data.model.ShopSceneProductDTO> productList,
    java.util.List<com.dorvaria.yitu.data.model.PickupShop> pickupShops, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 1 nulls productList and bit 2 nulls pickupShops. Higher bits and the marker are
        // ignored.
        this((defaultsMask & 1) != 0 ? null : productList, (defaultsMask & 2) != 0 ? null : pickupShops);
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.util.List<com.dorvaria.yitu.data.model.PickupShop> getPickupShops() {
        return pickupShops;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.util.List<com.dorvaria.yitu.data.model.ShopSceneProductDTO> getProductList() {
        return productList;
    }
    
    @java.lang.Override()
    public boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShopSceneProductsDTO)) {
            return false;
        }
        ShopSceneProductsDTO dto = (ShopSceneProductsDTO) other;
        // A null-safe comparison, so two instances that both lack a product list still reach the
        // pickupShops check.
        if (!Intrinsics.areEqual(productList, dto.productList)) {
            return false;
        }
        if (!Intrinsics.areEqual(pickupShops, dto.pickupShops)) {
            return false;
        }
        return true;
    }
    
    @java.lang.Override()
    public int hashCode() {
        // Example: two null lists hash to 0. An empty productList with null pickupShops gives the
        // empty-list hash 1 times 31, which is 31.
        int result = (productList == null ? 0 : productList.hashCode()) * 31;
        return result + (pickupShops != null ? pickupShops.hashCode() : 0);
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public java.lang.String toString() {
        return "ShopSceneProductsDTO(productList=" + productList + ", pickupShops=" + pickupShops + ")";
    }
}
