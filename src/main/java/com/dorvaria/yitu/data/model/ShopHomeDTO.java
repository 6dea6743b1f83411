/*
 * Groups an optional ShopInfoDTO with an optional list of ShopProductListDTO items and compares
 * them by value. Both fields can default to null through the masked constructor, and the
 * no-argument constructor sets both bits.
 */
package com.dorvaria.yitu.data.model;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ShopHomeDTO {
    public static final int $stable = 8;
    private final List<ShopProductListDTO> productList;
    private final ShopInfoDTO shopInfo;

    public ShopHomeDTO(ShopInfoDTO shopInfo, List<ShopProductListDTO> productList) {
        this.shopInfo = shopInfo;
        this.productList = productList;
    }

    public ShopHomeDTO() {
        // Mask 3 sets bit 1 (shopInfo) and bit 2 (productList), so both end up null.
        this(null, null, 3, null);
    }

    /**
     * Default-argument constructor: each set bit of the mask replaces the matching argument with null.
     */
    public ShopHomeDTO(ShopInfoDTO shopInfo, List productList, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : shopInfo, (mask & 2) != 0 ? null : productList);
    }

    public final List getProductList() {
        return this.productList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShopHomeDTO)) {
            return false;
        }
        ShopHomeDTO dto = (ShopHomeDTO) o;
        if (!Intrinsics.areEqual(shopInfo, dto.shopInfo)) {
            return false;
        }
        // List equality depends on element order and on each element's equals.
        if (!Intrinsics.areEqual(productList, dto.productList)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The result is shopInfo's hash times 31 plus the list's hash, with nulls counting as 0,
        // so an empty instance hashes to 0.
        int result = (shopInfo == null ? 0 : shopInfo.hashCode()) * 31;
        return result + (productList != null ? productList.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ShopHomeDTO(shopInfo=" + shopInfo + ", productList=" + productList + ")";
    }
}
