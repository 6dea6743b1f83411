/*
 * Carries the tracking result for one shipment: company fields, the shipment number, state texts,
 * the latest event and a list of ShipTraceItemDTO entries. All ten fields are nullable and default
 * to null through the masked constructor, so the no-argument form yields an object with nothing
 * set. equals, hashCode and toString cover all ten fields in the constructor's parameter order,
 * not in the order the fields are declared.
 */
package com.dorvaria.yitu.data.model;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ShipTrackingDTO {
    public static final int $stable = 8;
    private final String company;
    private final String companyIconName;
    private final String companyName;
    private final String ischeck;
    private final String latestContext;
    private final String latestTime;
    private final String shipNo;
    private final String stateDetailText;
    private final String stateText;
    private final List<ShipTraceItemDTO> traces;

    /**
     * Parameters come in a different order from the field declarations: companyName before
     * companyIconName, and shipNo before the state texts. Callers and the masked constructor below
     * both depend on this order.
     */
    public ShipTrackingDTO(String company, String companyName, String companyIconName, String shipNo,
                           String stateText, String stateDetailText, String ischeck, String latestTime,
                           String latestContext, List<ShipTraceItemDTO> traces) {
        this.company = company;
        this.companyName = companyName;
        this.companyIconName = companyIconName;
        this.shipNo = shipNo;
        this.stateText = stateText;
        this.stateDetailText = stateDetailText;
        this.ischeck = ischeck;
        this.latestTime = latestTime;
        this.latestContext = latestContext;
        this.traces = traces;
    }

    public ShipTrackingDTO() {
        // Mask 1023 is 0x3FF, with the ten low bits all set, so every field is null.
        this(null, null, null, null, null, null, null, null, null, null, 1023, null);
    }

    /**
     * Default-argument constructor: each set bit of the mask replaces the matching argument with null.
     */
    public ShipTrackingDTO(String company, String companyName, String companyIconName, String shipNo,
                           String stateText, String stateDetailText, String ischeck, String latestTime,
                           String latestContext, List traces, int mask, DefaultConstructorMarker marker) {
        // Each mask bit, from 0x1 for company up to 0x200 for traces, nulls the argument in that
        // position. For example, mask 0x208 nulls shipNo and traces and keeps the other eight as
        // passed.
        this((mask & 1) != 0 ? null : company, (mask & 2) != 0 ? null : companyName,
                (mask & 4) != 0 ? null : companyIconName, (mask & 8) != 0 ? null : shipNo,
                (mask & 0x10) != 0 ? null : stateText, (mask & 0x20) != 0 ? null : stateDetailText,
                (mask & 0x40) != 0 ? null : ischeck, (mask & 0x80) != 0 ? null : latestTime,
                (mask & 0x100) != 0 ? null : latestContext, (mask & 0x200) != 0 ? null : traces);
    }

    public final String getCompanyIconName() {
        return this.companyIconName;
    }

    public final String getCompanyName() {
        return this.companyName;
    }

    public final String getLatestContext() {
        return this.latestContext;
    }

    public final String getLatestTime() {
        return this.latestTime;
    }

    public final String getShipNo() {
        return this.shipNo;
    }

    public final String getStateDetailText() {
        return this.stateDetailText;
    }

    public final String getStateText() {
        return this.stateText;
    }

    /**
     * Returns the list that was handed to the constructor, which may be null. The constructor
     * stores it directly without copying.
     */
    public final List getTraces() {
        return this.traces;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShipTrackingDTO)) {
            return false;
        }
        ShipTrackingDTO dto = (ShipTrackingDTO) o;
        // Checks stop at the first differing field, in constructor order, using null-safe
        // Intrinsics.areEqual. traces is compared with List.equals, so the order of the trace
        // entries matters.
        if (!Intrinsics.areEqual(company, dto.company)) {
            return false;
        }
        if (!Intrinsics.areEqual(companyName, dto.companyName)) {
            return false;
        }
        if (!Intrinsics.areEqual(companyIconName, dto.companyIconName)) {
            return false;
        }
        if (!Intrinsics.areEqual(shipNo, dto.shipNo)) {
            return false;
        }
        if (!Intrinsics.areEqual(stateText, dto.stateText)) {
            return false;
        }
        if (!Intrinsics.areEqual(stateDetailText, dto.stateDetailText)) {
            return false;
        }
        if (!Intrinsics.areEqual(ischeck, dto.ischeck)) {
            return false;
        }
        if (!Intrinsics.areEqual(latestTime, dto.latestTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(latestContext, dto.latestContext)) {
            return false;
        }
        if (!Intrinsics.areEqual(traces, dto.traces)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each step adds the next field's hash, with null counting as 0, and multiplies the
        // running result by 31. With only shipNo set to a string s, the result is s.hashCode() *
        // 31^6, computed with int overflow.
        int result = (company == null ? 0 : company.hashCode()) * 31;
        result = (result + (companyName == null ? 0 : companyName.hashCode())) * 31;
        result = (result + (companyIconName == null ? 0 : companyIconName.hashCode())) * 31;
        result = (result + (shipNo == null ? 0 : shipNo.hashCode())) * 31;
        result = (result + (stateText == null ? 0 : stateText.hashCode())) * 31;
        result = (result + (stateDetailText == null ? 0 : stateDetailText.hashCode())) * 31;
        result = (result + (ischeck == null ? 0 : ischeck.hashCode())) * 31;
        result = (result + (latestTime == null ? 0 : latestTime.hashCode())) * 31;
        result = (result + (latestContext == null ? 0 : latestContext.hashCode())) * 31;
        return result + (traces != null ? traces.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Prints fields in constructor parameter order, shows unset ones as null and prints traces
        // through the list's own toString.
        return "ShipTrackingDTO(company=" + company + ", companyName=" + companyName + ", companyIconName="
                + companyIconName + ", shipNo=" + shipNo + ", stateText=" + stateText + ", stateDetailText="
                + stateDetailText + ", ischeck=" + ischeck + ", latestTime=" + latestTime + ", latestContext="
                + latestContext + ", traces=" + traces + ")";
    }
}
