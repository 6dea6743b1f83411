/*
 * Describes a shop by a numeric id, a name and an optional free-trial count, with value equality
 * over all three fields. The masked constructor can drop only freeTrialCount. shopId is a
 * primitive long, so it always holds a number.
 */
package com.dorvaria.yitu.data.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ShopInfoDTO {
    public static final int $stable = 0;
    private final Integer freeTrialCount;
    private final long shopId;
    private final String shopName;

    /**
     * Default-argument constructor: bit 2 of the mask replaces {@code freeTrialCount} with null.
     */
    public ShopInfoDTO(long shopId, String shopName, Integer freeTrialCount, int mask, DefaultConstructorMarker marker) {
        // Only bit 4 is checked, and shopId and shopName always pass through unchanged. Mask 4
        // leaves freeTrialCount null.
        this(shopId, shopName, (mask & 4) != 0 ? null : freeTrialCount);
    }

    public ShopInfoDTO(long shopId, String shopName, Integer freeTrialCount) {
        this.shopId = shopId;
        this.shopName = shopName;
        this.freeTrialCount = freeTrialCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShopInfoDTO)) {
            return false;
        }
        ShopInfoDTO dto = (ShopInfoDTO) o;
        if (shopId != dto.shopId) {
            return false;
        }
        if (!Intrinsics.areEqual(shopName, dto.shopName)) {
            return false;
        }
        if (!Intrinsics.areEqual(freeTrialCount, dto.freeTrialCount)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the two 32-bit halves of shopId together. For shopId 1 with a null
        // name and null count, the result is (1 * 31 + 0) * 31 + 0 = 961.
        int result = (Long.hashCode(shopId) * 31 + (shopName == null ? 0 : shopName.hashCode())) * 31;
        return result + (freeTrialCount == null ? 0 : freeTrialCount.hashCode());
    }

    @Override
    public String toString() {
        return "ShopInfoDTO(shopId=" + shopId + ", shopName=" + shopName + ", freeTrialCount=" + freeTrialCount + ")";
    }
}
