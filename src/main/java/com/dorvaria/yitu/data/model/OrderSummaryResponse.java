/*
 * Immutable set of three order counts: pending submission, pending production and shipping.
 * Equality and hashing cover all three counts. Through the no-argument or mask constructor any
 * count can be omitted, and an omitted count becomes 0.
 */
package com.dorvaria.yitu.data.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class OrderSummaryResponse {
    public static final int $stable = 0;
    private final int pendingProduction;
    private final int pendingSubmission;
    private final int shipping;

    /**
     * Arguments arrive as submission, production, shipping, which differs from the field
     * declaration order; equals, hashCode and toString follow the argument order.
     */
    public OrderSummaryResponse(final int pendingSubmission, final int pendingProduction, final int shipping) {
        this.pendingSubmission = pendingSubmission;
        this.pendingProduction = pendingProduction;
        this.shipping = shipping;
    }

    public final int getPendingProduction() {
        return this.pendingProduction;
    }

    public final int getPendingSubmission() {
        return this.pendingSubmission;
    }

    public final int getShipping() {
        return this.shipping;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OrderSummaryResponse)) {
            return false;
        }
        final OrderSummaryResponse orderSummaryResponse = (OrderSummaryResponse) o;
        if (this.pendingSubmission != orderSummaryResponse.pendingSubmission) {
            return false;
        }
        if (this.pendingProduction != orderSummaryResponse.pendingProduction) {
            return false;
        }
        if (this.shipping != orderSummaryResponse.shipping) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With counts 1, 2 and 3 the hash is (1 * 31 + 2) * 31 + 3 = 1026.
        return Integer.hashCode(this.shipping) + ((Integer.hashCode(this.pendingProduction) + (Integer.hashCode(this.pendingSubmission) * 31)) * 31);
    }

    @Override
    public String toString() {
        final int pendingSubmission = this.pendingSubmission;
        final int pendingProduction = this.pendingProduction;
        final int shipping = this.shipping;
        return "OrderSummaryResponse(pendingSubmission=" + pendingSubmission + ", pendingProduction=" + pendingProduction + ", shipping=" + shipping + ")";
    }

    // Bits of mask mark the parameters that take their default value
    public OrderSummaryResponse(int pendingSubmission, int pendingProduction, int shipping, int mask, DefaultConstructorMarker marker) {
        // Mask 5 (binary 101), for example, zeroes submission and shipping and keeps the given
        // production count.
        this((mask & 1) != 0 ? 0 : pendingSubmission, (mask & 2) != 0 ? 0 : pendingProduction, (mask & 4) != 0 ? 0 : shipping);
    }

    public OrderSummaryResponse() {
        // Mask 7 sets all three bits, so every count starts at 0 whatever values are passed
        // alongside it.
        this(0, 0, 0, 7, null);
    }
}
