/*
 * Wraps a list of ProductDTO items and optional Tips, and compares and hashes by both fields. The
 * no-argument constructor goes through the masked constructor with mask 3, so it ends up with an
 * empty product list rather than null, and with null tips.
 */
package com.dorvaria.yitu.data.model;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ProductResponse {

    public static final int $stable = 8;
    private final List<ProductDTO> products;
    private final Tips tips;

    public ProductResponse(List<ProductDTO> products, Tips tips) {
        this.products = products;
        this.tips = tips;
    }

    public ProductResponse() {
        // Mask 3 sets bits 1 and 2, so products becomes CollectionsKt.emptyList() and tips becomes
        // null. The two null arguments are never used.
        this(null, null, 3, null);
    }

    /**
     * Default-argument constructor: bit 1 gives an empty product list, bit 2 no tips.
     */
    public ProductResponse(List products, Tips tips, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? CollectionsKt.emptyList() : products, (mask & 2) != 0 ? null : tips);
    }

    public final List getProducts() {
        return this.products;
    }

    public final Tips getTips() {
        return this.tips;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProductResponse)) {
            return false;
        }
        ProductResponse response = (ProductResponse) o;
        if (!Intrinsics.areEqual(products, response.products)) {
            return false;
        }
        if (!Intrinsics.areEqual(tips, response.tips)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The result is products.hashCode() * 31 plus the tips hash, and null tips add 0.
        int result = products.hashCode() * 31;
        return result + (tips == null ? 0 : tips.hashCode());
    }

    @Override
    public String toString() {
        return "ProductResponse(products=" + products + ", tips=" + tips + ")";
    }
}
