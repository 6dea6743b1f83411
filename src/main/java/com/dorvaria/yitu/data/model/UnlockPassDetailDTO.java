/*
 * Holds one immutable detail record: a long id, an int change amount and three required strings.
 * Equality and hashing use all five fields. The constructor rejects null strings up front, so
 * equals and hashCode can use the strings without null checks.
 */
package com.dorvaria.yitu.data.model;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class UnlockPassDetailDTO {
    private final long id;
    private final int changeAmount;
    private final String bizTypeText;
    private final String remark;
    private final String showDate;

    /**
     * Each string parameter throws NullPointerException when null. id and changeAmount take any
     * value, including zero and negatives.
     */
    public UnlockPassDetailDTO(long id, int changeAmount, String bizTypeText, String remark, String showDate) {
        Objects.requireNonNull(bizTypeText);
        Objects.requireNonNull(remark);
        Objects.requireNonNull(showDate);
        this.id = id;
        this.changeAmount = changeAmount;
        this.bizTypeText = bizTypeText;
        this.remark = remark;
        this.showDate = showDate;
    }

    public final int getChangeAmount() {
        return this.changeAmount;
    }

    public final String getBizTypeText() {
        return this.bizTypeText;
    }

    public final String getRemark() {
        return this.remark;
    }

    public final String getShowDate() {
        return this.showDate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UnlockPassDetailDTO)) {
            return false;
        }
        UnlockPassDetailDTO dto = (UnlockPassDetailDTO) o;
        // The two primitives are compared before the strings, and the first mismatch returns
        // false.
        if (id != dto.id) {
            return false;
        }
        if (changeAmount != dto.changeAmount) {
            return false;
        }
        if (!Intrinsics.areEqual(bizTypeText, dto.bizTypeText)) {
            return false;
        }
        if (!Intrinsics.areEqual(remark, dto.remark)) {
            return false;
        }
        return Intrinsics.areEqual(showDate, dto.showDate);
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the 64-bit id into an int as id ^ (id >>> 32). Each later field
        // multiplies the running total by 31 before adding its own hash. With id 1 and
        // changeAmount 5, the result is 1 * 31 + 5 = 36 before the strings are mixed in.
        int result = Long.hashCode(id);
        result = result * 31 + Integer.hashCode(changeAmount);
        result = result * 31 + bizTypeText.hashCode();
        result = result * 31 + remark.hashCode();
        return result * 31 + showDate.hashCode();
    }

    @Override
    public String toString() {
        return "UnlockPassDetailDTO(id=" + id + ", changeAmount=" + changeAmount + ", bizTypeText=" + bizTypeText
                + ", remark=" + remark + ", showDate=" + showDate + ")";
    }
}
