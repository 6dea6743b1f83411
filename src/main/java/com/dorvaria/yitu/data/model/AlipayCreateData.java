/*
 * Immutable pair of an order string and an order number, with value equality and hashing over both
 * fields.
 */
package com.dorvaria.yitu.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class AlipayCreateData {
    public static final int $stable = 0;
    private final String orderNo;
    private final String orderStr;

    /**
     * The order string comes first and the order number second; the field declarations list them
     * in the reverse order.
     */
    public AlipayCreateData(final String orderStr, final String orderNo) {
        this.orderStr = orderStr;
        this.orderNo = orderNo;
    }

    public final String getOrderNo() {
        return this.orderNo;
    }

    public final String getOrderStr() {
        return this.orderStr;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AlipayCreateData)) {
            return false;
        }
        final AlipayCreateData alipayCreateData = (AlipayCreateData) o;
        // Both fields use a null-safe comparison, so two instances whose matching fields are both
        // null still count as equal.
        if (!Intrinsics.areEqual(this.orderStr, alipayCreateData.orderStr)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.orderNo, alipayCreateData.orderNo)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String orderStr = this.orderStr;
        // A null field contributes 0, so hashing works when either string is absent; with both
        // null the result is 0 * 31 + 0 = 0.
        int result = (orderStr == null ? 0 : orderStr.hashCode()) * 31;
        String orderNo = this.orderNo;
        return result + (orderNo != null ? orderNo.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "AlipayCreateData(orderStr=" + this.orderStr + ", orderNo=" + this.orderNo + ")";
    }
}
