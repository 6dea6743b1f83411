/*
 * Holds the values for saving a shipping address: six required strings, three int ids, an optional
 * tag name and an int isDefault. Equality, hashing and the string form use all eleven. The mask
 * constructor only decides whether tagName is kept, then delegates to the checking constructor, so
 * every path runs the same null checks. Unlike in UserShippingAddressDTO, the ids and isDefault
 * are primitives here and cannot be null.
 */
package com.dorvaria.yitu.data.model;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserShippingAddressSaveRequest {
    private final String receiverName;
    private final String receiverPhone;
    private final int provinceId;
    private final String provinceName;
    private final int cityId;
    private final String cityName;
    private final int districtId;
    private final String districtName;
    private final String detailAddress;
    private final String tagName;
    private final int isDefault;

    // Bit 0x200 in mask makes tagName default to null.
    public UserShippingAddressSaveRequest(String receiverName, String receiverPhone, int provinceId, String provinceName, int cityId, String cityName, int districtId, String districtName, String detailAddress, String tagName, int isDefault, int mask, DefaultConstructorMarker marker) {
        // Only bit 0x200 of mask is read; any other set bits leave their arguments as passed. The
        // six required strings are still checked by the constructor this delegates to. For
        // example, mask 0x201 yields tagName null but keeps the passed receiverName.
        this(receiverName, receiverPhone, provinceId, provinceName, cityId, cityName, districtId, districtName, detailAddress, (mask & 0x200) != 0 ? null : tagName, isDefault);
    }

    /**
     * Throws NullPointerException on the first null among receiverName, receiverPhone,
     * provinceName, cityName, districtName and detailAddress, in that order, before any field is
     * set. tagName is the only reference parameter allowed to be null.
     */
    public UserShippingAddressSaveRequest(String receiverName, String receiverPhone, int provinceId, String provinceName, int cityId, String cityName, int districtId, String districtName, String detailAddress, String tagName, int isDefault) {
        Objects.requireNonNull(receiverName);
        Objects.requireNonNull(receiverPhone);
        Objects.requireNonNull(provinceName);
        Objects.requireNonNull(cityName);
        Objects.requireNonNull(districtName);
        Objects.requireNonNull(detailAddress);
        this.receiverName   = receiverName;
        this.receiverPhone  = receiverPhone;
        this.provinceId     = provinceId;
        this.provinceName   = provinceName;
        this.cityId         = cityId;
        this.cityName       = cityName;
        this.districtId     = districtId;
        this.districtName   = districtName;
        this.detailAddress  = detailAddress;
        this.tagName        = tagName;
        this.isDefault      = isDefault;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UserShippingAddressSaveRequest)) {
            return false;
        }
        UserShippingAddressSaveRequest request = (UserShippingAddressSaveRequest) o;
        // Fields are compared in declaration order, and the first mismatch returns false.
        // Intrinsics.areEqual also treats two null tagName values as equal.
        if (!Intrinsics.areEqual(receiverName, request.receiverName)) {
            return false;
        }
        if (!Intrinsics.areEqual(receiverPhone, request.receiverPhone)) {
            return false;
        }
        // The ids and isDefault are compared as primitives, and the strings through Intrinsics.
        if (provinceId != request.provinceId) {
            return false;
        }
        if (!Intrinsics.areEqual(provinceName, request.provinceName)) {
            return false;
        }
        if (cityId != request.cityId) {
            return false;
        }
        if (!Intrinsics.areEqual(cityName, request.cityName)) {
            return false;
        }
        if (districtId != request.districtId) {
            return false;
        }
        if (!Intrinsics.areEqual(districtName, request.districtName)) {
            return false;
        }
        if (!Intrinsics.areEqual(detailAddress, request.detailAddress)) {
            return false;
        }
        if (!Intrinsics.areEqual(tagName, request.tagName)) {
            return false;
        }
        return isDefault == request.isDefault;
    }

    @Override
    public int hashCode() {
        // receiverName starts the hash without a null check because the constructor guarantees it
        // is non-null. Each later field is added after multiplying the total by 31.
        int result = receiverName.hashCode();
        result = result * 31 + receiverPhone.hashCode();
        result = result * 31 + Integer.hashCode(provinceId);
        result = result * 31 + provinceName.hashCode();
        result = result * 31 + Integer.hashCode(cityId);
        result = result * 31 + cityName.hashCode();
        result = result * 31 + Integer.hashCode(districtId);
        result = result * 31 + districtName.hashCode();
        result = result * 31 + detailAddress.hashCode();
        // tagName is the one field that may be null, and a null adds 0 here.
        result = result * 31 + (tagName == null ? 0 : tagName.hashCode());
        return result * 31 + Integer.hashCode(isDefault);
    }

    @Override
    public String toString() {
        return "UserShippingAddressSaveRequest(receiverName=" + receiverName + ", receiverPhone=" + receiverPhone
                + ", provinceId=" + provinceId + ", provinceName=" + provinceName + ", cityId=" + cityId + ", cityName="
                + cityName + ", districtId=" + districtId + ", districtName=" + districtName + ", detailAddress="
                + detailAddress + ", tagName=" + tagName + ", isDefault=" + isDefault + ")";
    }
}
