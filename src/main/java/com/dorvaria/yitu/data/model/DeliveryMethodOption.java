/*
 * Immutable code and name pair for a delivery method choice, with value equality and hashing over
 * both fields.
 */
package com.dorvaria.yitu.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class DeliveryMethodOption {
    public static final int $stable = 0;
    private final int code;
    private final String name;

    public DeliveryMethodOption(final int code, final String name) {
        this.code = code;
        this.name = name;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DeliveryMethodOption)) {
            return false;
        }
        final DeliveryMethodOption deliveryMethodOption = (DeliveryMethodOption) o;
        // The int code is compared first, then the name with a null-safe check.
        if (this.code != deliveryMethodOption.code) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, deliveryMethodOption.name)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so code 2 with a name whose hash is h gives 2 *
        // 31 + h = 62 + h.
        return this.name.hashCode() + (Integer.hashCode(this.code) * 31);
    }

    @Override
    public String toString() {
        final int code = this.code;
        final String name = this.name;
        return "DeliveryMethodOption(code=" + code + ", name=" + name + ")";
    }
}
