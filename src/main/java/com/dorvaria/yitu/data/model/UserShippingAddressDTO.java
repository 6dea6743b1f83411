/*
 * Holds a shipping address whose twelve fields may each be null, with equality, hashing and a
 * string form over all of them. Three constructors share one path. The full constructor stores the
 * arguments as given. The mask constructor swaps chosen arguments for defaults and then delegates
 * to the full one. The no-argument constructor calls the mask constructor with every bit set. The
 * default is null for every field except isDefault, which becomes 0.
 */
package com.dorvaria.yitu.data.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserShippingAddressDTO {
    /**
     * Wrapper types let id, the three region ids and isDefault hold null as well as a number.
     */
    private final Long id;
    private final String receiverName;
    private final String receiverPhone;
    private final Integer provinceId;
    private final String provinceName;
    private final Integer cityId;
    private final String cityName;
    private final Integer districtId;
    private final String districtName;
    private final String detailAddress;
    private final String tagName;
    private final Integer isDefault;

    /**
     * No argument is checked, so any mix of nulls is stored as passed.
     */
    public UserShippingAddressDTO(Long id, String receiverName, String receiverPhone, Integer provinceId, String provinceName, Integer cityId, String cityName, Integer districtId, String districtName, String detailAddress, String tagName, Integer isDefault) {
        this.id             = id;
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

    public UserShippingAddressDTO() {
        // 4095 is 0xFFF, the twelve low bits 0x1 through 0x800, so every argument is replaced. The
        // eleven id and text fields end up null and isDefault ends up 0, overriding the values
        // passed here.
        this(null, null, null, null, null, null, null, null, null, null, null, null, 4095, null);
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public UserShippingAddressDTO(Long id, String receiverName, String receiverPhone, Integer provinceId, String provinceName, Integer cityId, String cityName, Integer districtId, String districtName, String detailAddress, String tagName, Integer isDefault, int mask, DefaultConstructorMarker marker) {
        // Bit 1 << k belongs to the parameter at zero-based position k, so 0x1 is id and 0x800 is
        // isDefault; bits above 0x800 are not read. For example, mask 0x801 gives id null and
        // isDefault 0, while the other ten arguments pass through.
        this((mask & 1) != 0 ? null : id,
                (mask & 2) != 0 ? null : receiverName,
                (mask & 4) != 0 ? null : receiverPhone,
                (mask & 8) != 0 ? null : provinceId,
                (mask & 0x10) != 0 ? null : provinceName,
                (mask & 0x20) != 0 ? null : cityId,
                (mask & 0x40) != 0 ? null : cityName,
                (mask & 0x80) != 0 ? null : districtId,
                (mask & 0x100) != 0 ? null : districtName,
                (mask & 0x200) != 0 ? null : detailAddress,
                (mask & 0x400) != 0 ? null : tagName,
                (mask & 0x800) != 0 ? Integer.valueOf(0) : isDefault);
    }

    public final Long getId() {
        return this.id;
    }

    public final String getReceiverName() {
        return this.receiverName;
    }

    public final String getReceiverPhone() {
        return this.receiverPhone;
    }

    public final Integer getProvinceId() {
        return this.provinceId;
    }

    public final String getProvinceName() {
        return this.provinceName;
    }

    public final Integer getCityId() {
        return this.cityId;
    }

    public final String getCityName() {
        return this.cityName;
    }

    public final Integer getDistrictId() {
        return this.districtId;
    }

    public final String getDistrictName() {
        return this.districtName;
    }

    public final String getDetailAddress() {
        return this.detailAddress;
    }

    public final String getTagName() {
        return this.tagName;
    }

    /**
     * Can return null when the full constructor got null for isDefault. Unboxing that result to
     * int throws NullPointerException.
     */
    public final Integer getIsDefault() {
        return this.isDefault;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UserShippingAddressDTO)) {
            return false;
        }
        UserShippingAddressDTO dto = (UserShippingAddressDTO) o;
        // Intrinsics.areEqual treats two nulls as equal and a null against a non-null as unequal.
        // Fields are checked in declaration order, and the first mismatch returns false.
        if (!Intrinsics.areEqual(id, dto.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(receiverName, dto.receiverName)) {
            return false;
        }
        if (!Intrinsics.areEqual(receiverPhone, dto.receiverPhone)) {
            return false;
        }
        if (!Intrinsics.areEqual(provinceId, dto.provinceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(provinceName, dto.provinceName)) {
            return false;
        }
        if (!Intrinsics.areEqual(cityId, dto.cityId)) {
            return false;
        }
        if (!Intrinsics.areEqual(cityName, dto.cityName)) {
            return false;
        }
        if (!Intrinsics.areEqual(districtId, dto.districtId)) {
            return false;
        }
        if (!Intrinsics.areEqual(districtName, dto.districtName)) {
            return false;
        }
        if (!Intrinsics.areEqual(detailAddress, dto.detailAddress)) {
            return false;
        }
        if (!Intrinsics.areEqual(tagName, dto.tagName)) {
            return false;
        }
        return Intrinsics.areEqual(isDefault, dto.isDefault);
    }

    @Override
    public int hashCode() {
        // A null field contributes 0, and each step multiplies the running total by 31 first. An
        // address with only id 2 set therefore hashes to 2 * 31^11 in int arithmetic, wrapping on
        // overflow.
        int result = id == null ? 0 : id.hashCode();
        result = result * 31 + (receiverName == null ? 0 : receiverName.hashCode());
        result = result * 31 + (receiverPhone == null ? 0 : receiverPhone.hashCode());
        result = result * 31 + (provinceId == null ? 0 : provinceId.hashCode());
        result = result * 31 + (provinceName == null ? 0 : provinceName.hashCode());
        result = result * 31 + (cityId == null ? 0 : cityId.hashCode());
        result = result * 31 + (cityName == null ? 0 : cityName.hashCode());
        result = result * 31 + (districtId == null ? 0 : districtId.hashCode());
        result = result * 31 + (districtName == null ? 0 : districtName.hashCode());
        result = result * 31 + (detailAddress == null ? 0 : detailAddress.hashCode());
        result = result * 31 + (tagName == null ? 0 : tagName.hashCode());
        return result * 31 + (isDefault == null ? 0 : isDefault.hashCode());
    }

    @Override
    public String toString() {
        // Null fields print as the text null through string concatenation.
        return "UserShippingAddressDTO(id=" + id + ", receiverName=" + receiverName + ", receiverPhone=" + receiverPhone
                + ", provinceId=" + provinceId + ", provinceName=" + provinceName + ", cityId=" + cityId + ", cityName="
                + cityName + ", districtId=" + districtId + ", districtName=" + districtName + ", detailAddress="
                + detailAddress + ", tagName=" + tagName + ", isDefault=" + isDefault + ")";
    }
}
