/*
 * Immutable value holding one product entry for a shop listing: four required strings, a primitive
 * price and three optional fields. Instances come from the full constructor, or from the mask
 * constructor, which nulls chosen optional values and then delegates to it. Equality, hashing and
 * the text form all cover the same eight fields in declaration order. Two entries therefore
 * compare equal only when every field matches. Nothing changes after construction.
 */
package com.dorvaria.yitu.data.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ShopProductListDTO {
    /**
     * The four NotNull strings are stored as given with no null check here. hashCode calls
     * hashCode() on each of them directly, so a caller that passes null gets a
     * NullPointerException later rather than at construction.
     */
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String skuCode;
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String shortTitle;
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String coverImage;
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String pricePrefix;
    /**
     * A primitive, so a price is always present. originalPrice, by contrast, is boxed and may be
     * null.
     */
    private final double price;
    @org.jetbrains.annotations.Nullable()
    private final java.lang.Double originalPrice;
    @org.jetbrains.annotations.Nullable()
    private final java.lang.String priceSuffix;
    @org.jetbrains.annotations.Nullable()
    private final java.lang.String salesText;
    public static final int $stable = 0;
    
    /**
     * Assigns every argument to its field unchanged. The mask constructor funnels into this one,
     * so any added field must be threaded through both.
     */
    public ShopProductListDTO(@org.jetbrains.annotations.NotNull()
    java.lang.String skuCode, @org.jetbrains.annotations.NotNull()
    java.lang.String shortTitle, @org.jetbrains.annotations.NotNull()
    java.lang.String coverImage, @org.jetbrains.annotations.NotNull()
    java.lang.String pricePrefix, double price, @org.jetbrains.annotations.Nullable()
    java.lang.Double originalPrice, @org.jetbrains.annotations.Nullable()
    java.lang.String priceSuffix, @org.jetbrains.annotations.Nullable()
    java.lang.String salesText) {
        super();
        this.skuCode = skuCode;
        this.shortTitle = shortTitle;
        this.coverImage = coverImage;
        this.pricePrefix = pricePrefix;
        this.price = price;
        this.originalPrice = originalPrice;
        this.priceSuffix = priceSuffix;
        this.salesText = salesText;
    }
    
    // Replaces the parameters flagged in defaultsMask with their default value (null).
    public ShopProductListDTO(java.lang.String skuCode, java.lang.String shortTitle, java.lang.String coverImage,
    java.lang.String pricePrefix, double price, java.lang.Double originalPrice, java.lang.String priceSuffix,
    java.lang.String salesText, int defaultsMask, DefaultConstructorMarker marker) {
        // Only bits 0x20, 0x40 and 0x80 are read, matching the sixth to eighth parameters. The
        // first five arguments always pass through whatever the mask holds. For example, a mask of
        // 0xA0 (0x80 + 0x20) nulls originalPrice and salesText but keeps priceSuffix. The marker
        // argument is not read.
        this(skuCode, shortTitle, coverImage, pricePrefix, price,
                (defaultsMask & 0x20) != 0 ? null : originalPrice,
                (defaultsMask & 0x40) != 0 ? null : priceSuffix,
                (defaultsMask & 0x80) != 0 ? null : salesText);
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getSkuCode() {
        return skuCode;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getShortTitle() {
        return shortTitle;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getCoverImage() {
        return coverImage;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getPricePrefix() {
        return pricePrefix;
    }
    
    public final double getPrice() {
        return price;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.Double getOriginalPrice() {
        return originalPrice;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getPriceSuffix() {
        return priceSuffix;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getSalesText() {
        return salesText;
    }
    
    @java.lang.Override()
    public boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        // A same-reference shortcut comes first. The instanceof test then also rejects null,
        // before fields are compared one by one, stopping at the first difference.
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShopProductListDTO)) {
            return false;
        }
        ShopProductListDTO dto = (ShopProductListDTO) other;
        // Intrinsics.areEqual is a null-safe equals: two nulls count as equal, and one null
        // against a value does not.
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
        // Double.compare is used rather than ==, so NaN equals NaN and 0.0 differs from -0.0. This
        // keeps equals consistent with the Double.hashCode used below.
        if (java.lang.Double.compare(price, dto.price) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(originalPrice, dto.originalPrice)) {
            return false;
        }
        if (!Intrinsics.areEqual(priceSuffix, dto.priceSuffix)) {
            return false;
        }
        if (!Intrinsics.areEqual(salesText, dto.salesText)) {
            return false;
        }
        return true;
    }
    
    @java.lang.Override()
    public int hashCode() {
        // Folds each field in declaration order as result * 31 + fieldHash, and null optional
        // fields contribute 0. Example: with all four strings empty, price 0.0 and null optionals,
        // every term is 0, so the result is 0.
        int result = ((((skuCode.hashCode() * 31 + shortTitle.hashCode()) * 31 + coverImage.hashCode()) * 31
                + pricePrefix.hashCode()) * 31 + java.lang.Double.hashCode(price)) * 31;
        result = (result + (originalPrice == null ? 0 : originalPrice.hashCode())) * 31;
        result = (result + (priceSuffix == null ? 0 : priceSuffix.hashCode())) * 31;
        return result + (salesText != null ? salesText.hashCode() : 0);
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public java.lang.String toString() {
        // Null optional fields appear as the text "null" through string concatenation.
        return "ShopProductListDTO(skuCode=" + skuCode + ", shortTitle=" + shortTitle + ", coverImage=" + coverImage
                + ", pricePrefix=" + pricePrefix + ", price=" + price + ", originalPrice=" + originalPrice
                + ", priceSuffix=" + priceSuffix + ", salesText=" + salesText + ")";
    }
}
