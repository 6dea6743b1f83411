/*
 * Immutable request pairing a product id with a purchase token; it has no getters, and equality
 * and hashing cover both fields.
 */
package com.dorvaria.yitu.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class GooglePurchaseVerifyRequest {
    public static final int $stable = 0;
    private final String productId;
    private final String purchaseToken;

    public GooglePurchaseVerifyRequest(final String productId, final String purchaseToken) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GooglePurchaseVerifyRequest)) {
            return false;
        }
        final GooglePurchaseVerifyRequest googlePurchaseVerifyRequest = (GooglePurchaseVerifyRequest) o;
        // Null-safe comparisons; two requests are equal only if both product id and token match.
        if (!Intrinsics.areEqual(this.productId, googlePurchaseVerifyRequest.productId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.purchaseToken, googlePurchaseVerifyRequest.purchaseToken)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The product id's hash is multiplied by 31 and the token's hash is added, so the two
        // strings are treated positionally and swapping them usually changes the hash.
        return this.purchaseToken.hashCode() + (this.productId.hashCode() * 31);
    }

    @Override
    public String toString() {
        final String productId = this.productId;
        final String purchaseToken = this.purchaseToken;
        return "GooglePurchaseVerifyRequest(productId=" + productId + ", purchaseToken=" + purchaseToken + ")";
    }
}
