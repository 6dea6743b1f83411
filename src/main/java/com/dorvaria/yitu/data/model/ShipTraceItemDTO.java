/*
 * Describes one shipment trace entry with four optional text fields: time, context, status and
 * location. Every field may be null, and equals, hashCode and toString each handle null
 * explicitly. An all-null instance from the no-argument constructor therefore still compares and
 * hashes normally.
 */
package com.dorvaria.yitu.data.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ShipTraceItemDTO {
    public static final int $stable = 0;
    private final String context;
    private final String location;
    private final String status;
    private final String time;

    public ShipTraceItemDTO(String time, String context, String status, String location) {
        // The parameter order is time, context, status, location, which differs from the field
        // declaration order, and callers must follow the parameter order.
        this.time = time;
        this.context = context;
        this.status = status;
        this.location = location;
    }

    public ShipTraceItemDTO() {
        // Mask 15 sets bits 1, 2, 4 and 8, so all four fields become null.
        this(null, null, null, null, 15, null);
    }

    /**
     * Default-argument constructor: each set bit of the mask replaces the matching argument with null.
     */
    public ShipTraceItemDTO(String time, String context, String status, String location, int mask,
                            DefaultConstructorMarker marker) {
        // Bit 1 maps to time, 2 to context, 4 to status and 8 to location, following the parameter
        // order.
        this((mask & 1) != 0 ? null : time, (mask & 2) != 0 ? null : context, (mask & 4) != 0 ? null : status,
                (mask & 8) != 0 ? null : location);
    }

    public final String getContext() {
        return this.context;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getTime() {
        return this.time;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShipTraceItemDTO)) {
            return false;
        }
        ShipTraceItemDTO dto = (ShipTraceItemDTO) o;
        if (!Intrinsics.areEqual(time, dto.time)) {
            return false;
        }
        if (!Intrinsics.areEqual(context, dto.context)) {
            return false;
        }
        if (!Intrinsics.areEqual(status, dto.status)) {
            return false;
        }
        if (!Intrinsics.areEqual(location, dto.location)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes time, context, status and location in that order. The running sum is multiplied
        // by 31 between fields and null adds 0, so an all-null instance hashes to 0.
        int result = (time == null ? 0 : time.hashCode()) * 31;
        result = (result + (context == null ? 0 : context.hashCode())) * 31;
        result = (result + (status == null ? 0 : status.hashCode())) * 31;
        return result + (location != null ? location.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ShipTraceItemDTO(time=" + time + ", context=" + context + ", status=" + status + ", location="
                + location + ")";
    }
}
