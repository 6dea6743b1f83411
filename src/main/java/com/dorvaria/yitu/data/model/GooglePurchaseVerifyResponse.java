/*
 * Immutable result of a purchase verification, carrying two booleans and two int balances, with no
 * getters. Equality compares the four fields in constructor order, and hashing folds them in that
 * same order with a factor of 31 per step.
 */
package com.dorvaria.yitu.data.model;

public final class GooglePurchaseVerifyResponse {
    public static final int $stable = 0;
    private final boolean alreadyProcessed;
    private final int pointsBalance;
    private final boolean processed;
    private final int unlockPassBalance;

    public GooglePurchaseVerifyResponse(final boolean processed, final boolean alreadyProcessed, final int pointsBalance, final int unlockPassBalance) {
        this.processed = processed;
        this.alreadyProcessed = alreadyProcessed;
        this.pointsBalance = pointsBalance;
        this.unlockPassBalance = unlockPassBalance;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GooglePurchaseVerifyResponse)) {
            return false;
        }
        final GooglePurchaseVerifyResponse googlePurchaseVerifyResponse = (GooglePurchaseVerifyResponse) o;
        // Flags are compared before balances; a difference in any one of the four fields makes the
        // results unequal.
        if (this.processed != googlePurchaseVerifyResponse.processed) {
            return false;
        }
        if (this.alreadyProcessed != googlePurchaseVerifyResponse.alreadyProcessed) {
            return false;
        }
        if (this.pointsBalance != googlePurchaseVerifyResponse.pointsBalance) {
            return false;
        }
        if (this.unlockPassBalance != googlePurchaseVerifyResponse.unlockPassBalance) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Working outward from the innermost term: processed, then alreadyProcessed, then points,
        // then unlock passes, with the total multiplied by 31 before each addition; with true,
        // false, 10 and 2 this gives ((1231 * 31 + 1237) * 31 + 10) * 31 + 2 = 37861790.
        return Integer.hashCode(this.unlockPassBalance) + ((Integer.hashCode(this.pointsBalance) + ((Boolean.hashCode(this.alreadyProcessed) + (Boolean.hashCode(this.processed) * 31)) * 31)) * 31);
    }

    @Override
    public String toString() {
        final boolean processed = this.processed;
        final boolean alreadyProcessed = this.alreadyProcessed;
        final int pointsBalance = this.pointsBalance;
        final int unlockPassBalance = this.unlockPassBalance;
        return "GooglePurchaseVerifyResponse(processed=" + processed + ", alreadyProcessed=" + alreadyProcessed + ", pointsBalance=" + pointsBalance + ", unlockPassBalance=" + unlockPassBalance + ")";
    }
}
