/*
 * Converts UserShippingAddressDTO values for two uses: a UserShippingAddressSaveRequest for
 * saving, and a one-line address text for display. Both paths trim every text field first.
 * toSaveRequest returns null instead of a partial request when a required text is blank or a
 * region id is missing or not positive, so callers must handle a null result.
 */
package com.dorvaria.yitu.data.model;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

/**
 * 地址模块数据模型扩展函数。
 */
public final class ShippingAddressModelsKt {

    /**
     * 把地址 DTO 转成“保存地址”请求体。
     */
    public static final UserShippingAddressSaveRequest toSaveRequest(UserShippingAddressDTO dto, int isDefault) {

        // Each of the six required texts is trimmed and a null becomes "". The blank check below
        // therefore catches null, empty and whitespace-only input alike.
        String receiverNameRaw = dto.getReceiverName();
        String receiverName = receiverNameRaw != null ? StringsKt.trim((CharSequence) receiverNameRaw).toString() : null;
        if (receiverName == null) {
            receiverName = "";
        }
        String receiverPhoneRaw = dto.getReceiverPhone();
        String receiverPhone = receiverPhoneRaw != null ? StringsKt.trim((CharSequence) receiverPhoneRaw).toString() : null;
        if (receiverPhone == null) {
            receiverPhone = "";
        }
        String provinceNameRaw = dto.getProvinceName();
        String provinceNameText = provinceNameRaw != null ? StringsKt.trim((CharSequence) provinceNameRaw).toString() : null;
        if (provinceNameText == null) {
            provinceNameText = "";
        }
        String cityNameRaw = dto.getCityName();
        String cityNameText = cityNameRaw != null ? StringsKt.trim((CharSequence) cityNameRaw).toString() : null;
        if (cityNameText == null) {
            cityNameText = "";
        }
        String districtNameRaw = dto.getDistrictName();
        String districtNameText = districtNameRaw != null ? StringsKt.trim((CharSequence) districtNameRaw).toString() : null;
        if (districtNameText == null) {
            districtNameText = "";
        }
        String detailAddressRaw = dto.getDetailAddress();
        String detailAddressText = detailAddressRaw != null ? StringsKt.trim((CharSequence) detailAddressRaw).toString() : null;
        if (detailAddressText == null) {
            detailAddressText = "";
        }
        if (receiverName.length() == 0 || receiverPhone.length() == 0 || provinceNameText.length() == 0
                || cityNameText.length() == 0 || districtNameText.length() == 0 || detailAddressText.length() == 0) {
            return null;
        }
        // Province, city and district ids must all be present. A null at any level falls through
        // to the final return null.
        Integer provinceId = dto.getProvinceId();
        if (provinceId != null) {
            int provinceId2 = provinceId.intValue();
            Integer cityId = dto.getCityId();
            if (cityId != null) {
                int cityId2 = cityId.intValue();
                Integer districtId = dto.getDistrictId();
                if (districtId != null) {
                    int districtId2 = districtId.intValue();
                    // Ids of zero or below are also rejected, so a zero id is never sent.
                    if (provinceId2 <= 0 || cityId2 <= 0 || districtId2 <= 0) {
                        return null;
                    }
                    String safeTagName = dto.getTagName();
                    String trimmedTagName = null;
                    if (safeTagName != null) {
                        trimmedTagName = StringsKt.trim((CharSequence) safeTagName).toString();
                    }
                    // A tag name that is null or blank after trimming is sent as null, not as an
                    // empty string.
                    if (trimmedTagName == null || trimmedTagName.length() <= 0) {
                        trimmedTagName = null;
                    }
                    // The request carries the trimmed texts, and coerceIn clamps isDefault into
                    // 0..1. For example, 5 becomes 1, -2 becomes 0, and 0 and 1 stay as they are.
                    return new UserShippingAddressSaveRequest(receiverName, receiverPhone, provinceId2, provinceNameText, cityId2, cityNameText, districtId2, districtNameText, detailAddressText, trimmedTagName, RangesKt.coerceIn(isDefault, 0, 1));
                }
            }
        }
        return null;
    }

    /**
     * 把地址 DTO 格式化为页面上用于展示的完整地址文案。
     */
    public static final String formatAddress(UserShippingAddressDTO dto) {

        Iterable parts = CollectionsKt.listOf(new String[]{dto.getProvinceName(), dto.getCityName(), dto.getDistrictName(), dto.getDetailAddress()});
        Collection collection = new ArrayList<>();
        // Keep only the parts that are non-blank after trimming.
        for (String part : (Iterable<String>) parts) {
            String trimmedPart = null;
            if (part != null) {
                String text = StringsKt.trim((CharSequence) part).toString();
                if (text != null && text.length() > 0) {
                    trimmedPart = text;
                }
            }
            if (trimmedPart != null) {
                collection.add(trimmedPart);
            }
        }
        // Joins the kept parts with single spaces and no prefix or suffix. A limit of -1 means no
        // truncation, so "..." is never added. For province " A ", city null, district "" and
        // detail "Room 1" the result is "A Room 1", and when every part is blank the result is "".
        return CollectionsKt.joinToString(collection, " ", "", "", -1, "...", null);
    }
}
