/*
 * Immutable value describing one product in a scene listing, where each of its nine fields,
 * including the prices and the delivery option list, may be null. It can be built from explicit
 * values, or from the no-argument constructor, which yields an all-null instance. A mask
 * constructor also nulls chosen fields before delegating to the full constructor. Equality and
 * hashing treat nulls consistently: two nulls match, and each null contributes 0 to the hash.
 */
package com.dorvaria.yitu.data.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ShopSceneProductDTO {
    /**
     * No field here carries a NotNull contract, so callers must handle null from every getter,
     * including skuCode.
     */
    @org.jetbrains.annotations.Nullable()
    private final java.lang.String skuCode;
    @org.jetbrains.annotations.Nullable()
    private final java.lang.String shortTitle;
    @org.jetbrains.annotations.Nullable()
    private final java.lang.String coverImage;
    @org.jetbrains.annotations.Nullable()
    private final java.lang.String pricePrefix;
    /**
     * The four prices are boxed Doubles, so an absent price is null rather than 0.0.
     */
    @org.jetbrains.annotations.Nullable()
    private final java.lang.Double price;
    @org.jetbrains.annotations.Nullable()
    private final java.lang.Double originalPrice;
    @org.jetbrains.annotations.Nullable()
    private final java.lang.Double vipPrice;
    @org.jetbrains.annotations.Nullable()
    private final java.lang.Double unlockedPrice;
    /**
     * The constructor stores this list reference without copying it. If the list is mutable, later
     * changes to it show through the getter and alter equals and hashCode.
     */
    @org.jetbrains.annotations.Nullable()
    private final java.util.List<com.dorvaria.yitu.data.model.DeliveryMethodOption> deliveryMethodOptions;
    public static final int $stable = 8;
    
    public ShopSceneProductDTO(@org.jetbrains.annotations.Nullable()
    java.lang.String skuCode, @org.jetbrains.annotations.Nullable()
    java.lang.String shortTitle, @org.jetbrains.annotations.Nullable()
    java.lang.String coverImage, @org.jetbrains.annotations.Nullable()
    java.lang.String pricePrefix, @org.jetbrains.annotations.Nullable()
    java.lang.Double price, @org.jetbrains.annotations.Nullable()
    java.lang.Double originalPrice, @org.jetbrains.annotations.Nullable()
    java.lang.Double vipPrice, @org.jetbrains.annotations.Nullable()
    java.lang.Double unlockedPrice, @org.jetbrains.annotations.Nullable()
    java.util.List<com.dorvaria.yitu.data.model.DeliveryMethodOption> deliveryMethodOptions) {
        super();
        this.skuCode = skuCode;
        this.shortTitle = shortTitle;
        this.coverImage = coverImage;
        this.pricePrefix = pricePrefix;
        this.price = price;
        this.originalPrice = originalPrice;
        this.vipPrice = vipPrice;
        this.unlockedPrice = unlockedPrice;
        this.deliveryMethodOptions = deliveryMethodOptions;
    }
    
    public ShopSceneProductDTO() {
        // 511 is 0x1FF, the nine low bits set, one per parameter. The mask constructor therefore
        // replaces every argument with null.
        this(null, null, null, null, null, null, null, null, null, 511, null);
    }
    
    // Replaces the parameters flagged in defaultsMask with their default value (null).
    public ShopSceneProductDTO(java.lang.String skuCode, java.lang.String shortTitle, java.lang.String coverImage,
    java.lang.String pricePrefix, java.lang.Double price, java.lang.Double originalPrice, java.lang.Double vipPrice,
    java.lang.Double unlockedPrice,
    java.util.List<com.dorvaria.yitu.data.model.DeliveryMethodOption> deliveryMethodOptions, int defaultsMask,
    DefaultConstructorMarker marker) {
        // Bit values 1, 2, 4 up to 0x100 map in order to skuCode through deliveryMethodOptions.
        // Example: a mask of 0x30 (0x10 + 0x20) nulls price and originalPrice and keeps the rest.
        // The marker is not read.
        this((defaultsMask & 1) != 0 ? null : skuCode, (defaultsMask & 2) != 0 ? null : shortTitle,
                (defaultsMask & 4) != 0 ? null : coverImage, (defaultsMask & 8) != 0 ? null : pricePrefix,
                (defaultsMask & 0x10) != 0 ? null : price, (defaultsMask & 0x20) != 0 ? null : originalPrice,
                (defaultsMask & 0x40) != 0 ? null : vipPrice, (defaultsMask & 0x80) != 0 ? null : unlockedPrice,
                (defaultsMask & 0x100) != 0 ? null : deliveryMethodOptions);
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getSkuCode() {
        return skuCode;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getShortTitle() {
        return shortTitle;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getCoverImage() {
        return coverImage;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getPricePrefix() {
        return pricePrefix;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.Double getPrice() {
        return price;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.Double getOriginalPrice() {
        return originalPrice;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.Double getVipPrice() {
        return vipPrice;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.Double getUnlockedPrice() {
        return unlockedPrice;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.util.List<com.dorvaria.yitu.data.model.DeliveryMethodOption> getDeliveryMethodOptions() {
        return deliveryMethodOptions;
    }
    
    @java.lang.Override()
    public boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShopSceneProductDTO)) {
            return false;
        }
        ShopSceneProductDTO dto = (ShopSceneProductDTO) other;
        if (!Intrinsics.areEqual(skuCode, dto.skuCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(shortTitle, dto.shortTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(coverImage, dto.coverImage)) {
            return false;
        }
        if (!Intrinsics.areEqual(pricePrefix, dto.pricePrefix)) {
            return false;
        }
        // areEqual on boxed Doubles falls back to Double.equals. That treats NaN as equal to NaN
        // and 0.0 as different from -0.0, matching Double.hashCode.
        if (!Intrinsics.areEqual(price, dto.price)) {
            return false;
        }
        if (!Intrinsics.areEqual(originalPrice, dto.originalPrice)) {
            return false;
        }
        if (!Intrinsics.areEqual(vipPrice, dto.vipPrice)) {
            return false;
        }
        if (!Intrinsics.areEqual(unlockedPrice, dto.unlockedPrice)) {
            return false;
        }
        // List.equals compares elements pairwise in order using each element's equals, so order
        // matters and null differs from an empty list.
        if (!Intrinsics.areEqual(deliveryMethodOptions, dto.deliveryMethodOptions)) {
            return false;
        }
        return true;
    }
    
    @java.lang.Override()
    public int hashCode() {
        // Each field is folded in as result * 31 + hash, with 0 for null. The no-argument instance
        // therefore hashes to 0.
        int result = (skuCode == null ? 0 : skuCode.hashCode()) * 31;
        result = (result + (shortTitle == null ? 0 : shortTitle.hashCode())) * 31;
        result = (result + (coverImage == null ? 0 : coverImage.hashCode())) * 31;
        result = (result + (pricePrefix == null ? 0 : pricePrefix.hashCode())) * 31;
        result = (result + (price == null ? 0 : price.hashCode())) * 31;
        result = (result + (originalPrice == null ? 0 : originalPrice.hashCode())) * 31;
        result = (result + (vipPrice == null ? 0 : vipPrice.hashCode())) * 31;
        result = (result + (unlockedPrice == null ? 0 : unlockedPrice.hashCode())) * 31;
        return result + (deliveryMethodOptions != null ? deliveryMethodOptions.hashCode() : 0);
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public java.lang.String toString() {
        // Absent fields print as "null", and the option list prints through its own toString.
        return "ShopSceneProductDTO(skuCode=" + skuCode + ", shortTitle=" + shortTitle + ", coverImage=" + coverImage
                + ", pricePrefix=" + pricePrefix + ", price=" + price + ", originalPrice=" + originalPrice
                + ", vipPrice=" + vipPrice + ", unlockedPrice=" + unlockedPrice + ", deliveryMethodOptions="
                + deliveryMethodOptions + ")";
    }
}
