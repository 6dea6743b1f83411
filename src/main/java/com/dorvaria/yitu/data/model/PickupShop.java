/*
 * Immutable pickup location with a numeric shop id, a shop name, an optional pickup address and an
 * optional list of SKU codes. The address has no getter but still takes part in equality, hashing
 * and toString. The mask constructor lets callers omit the address and the SKU list, both of which
 * then default to null.
 */
package com.dorvaria.yitu.data.model;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PickupShop {
    public static final int $stable = 8;
    private final String pickupAddress;
    private final long shopId;
    private final String shopName;
    private final List<String> skuCodes;

    public PickupShop(final long shopId, final String shopName, final String pickupAddress, final List<String> skuCodes) {
        this.shopId = shopId;
        this.shopName = shopName;
        this.pickupAddress = pickupAddress;
        // The list reference passed in is stored directly, and getSkuCodes returns that same
        // reference.
        this.skuCodes = skuCodes;
    }

    public final long getShopId() {
        return this.shopId;
    }

    public final String getShopName() {
        return this.shopName;
    }

    public final List<String> getSkuCodes() {
        return this.skuCodes;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PickupShop)) {
            return false;
        }
        final PickupShop pickupShop = (PickupShop) o;
        // The primitive id is checked first, then name, address and SKU list through null-safe
        // comparisons; the list uses its own equals.
        if (this.shopId != pickupShop.shopId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.shopName, pickupShop.shopName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pickupAddress, pickupShop.pickupAddress)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.skuCodes, pickupShop.skuCodes)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from the id hash times 31 plus the name hash, then folds in address and SKU list,
        // each null counting as 0; with id 7, name hash n and both optional fields null the result
        // is (n + 217) * 961.
        int hashCode = (this.shopName.hashCode() + (Long.hashCode(this.shopId) * 31)) * 31;
        String pickupAddress = this.pickupAddress;
        int withAddress = (hashCode + (pickupAddress == null ? 0 : pickupAddress.hashCode())) * 31;
        List<String> skuCodes = this.skuCodes;
        return withAddress + (skuCodes != null ? skuCodes.hashCode() : 0);
    }

    @Override
    public String toString() {
        final long shopId = this.shopId;
        final String shopName = this.shopName;
        final String pickupAddress = this.pickupAddress;
        final List<String> skuCodes = this.skuCodes;
        return "PickupShop(shopId=" + shopId + ", shopName=" + shopName + ", pickupAddress=" + pickupAddress + ", skuCodes=" + skuCodes + ")";
    }

    // Bits of mask mark the parameters that take their default value
    public PickupShop(long shopId, String shopName, String pickupAddress, List skuCodes, int mask, DefaultConstructorMarker marker) {
        // Only bits 4 and 8 are tested, so shopId and shopName always come through as given; mask
        // 8 keeps the address and sets the SKU list to null.
        this(shopId, shopName, (mask & 4) != 0 ? null : pickupAddress, (mask & 8) != 0 ? null : skuCodes);
    }
}
