/*
 * Holds the fields of a shop order to be created as one immutable value: the chosen item and shop,
 * quantity and amount, a delivery choice with either shipping address parts or a pickup store,
 * image references and a remark. Instances are built by the full constructor, either directly or
 * through the mask constructor, which first nulls the optional fields whose bits are set. skuCode
 * is the only reference that is checked for null. equals, hashCode and toString each read every
 * field, so a field added later must be added to all three to keep equal values hashing alike.
 */
package com.dorvaria.yitu.data.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * All fields are final and assigned once, but inputImages keeps the very list object the caller
 * passed, so later changes to that list change what equals, hashCode and toString see.
 */
public final class ShopOrderCreateRequest {
    public static final int $stable = 8;
    /**
     * Boxed so that null can stand for no shop; equality treats two nulls as equal and hashing
     * gives null the value 0.
     */
    private final Long shopId;
    private final String skuCode;
    /**
     * buyCount and goodsAmount are stored as given; nothing here checks that the count is positive
     * or that the amount matches a count times a price.
     */
    private final int buyCount;
    private final double goodsAmount;
    /**
     * Kept as a bare int code with no range check, and nothing in this class ties it to which of
     * the address or pickup fields must be filled.
     */
    private final int deliveryMethod;
    private final boolean useUnlockedPhoto;
    /**
     * receiverName through pickupStoreName may each be null; no rule here requires the address
     * group or the pickup store for any delivery code.
     */
    private final String receiverName;
    private final String receiverPhone;
    private final String shipProvince;
    private final String shipCity;
    private final String shipDistrict;
    private final String shipDetail;
    private final String pickupStoreName;
    private final List<String> inputImages;
    private final String userRemark;

    public ShopOrderCreateRequest(Long shopId, String skuCode, int buyCount, double goodsAmount, int deliveryMethod, boolean useUnlockedPhoto, String receiverName, String receiverPhone, String shipProvince, String shipCity, String shipDistrict, String shipDetail, String pickupStoreName, List<String> inputImages, String userRemark) {
        // Fails fast when skuCode is null.
        skuCode.getClass();
        this.shopId = shopId;
        this.skuCode = skuCode;
        this.buyCount = buyCount;
        this.goodsAmount = goodsAmount;
        this.deliveryMethod = deliveryMethod;
        this.useUnlockedPhoto = useUnlockedPhoto;
        this.receiverName = receiverName;
        this.receiverPhone = receiverPhone;
        this.shipProvince = shipProvince;
        this.shipCity = shipCity;
        this.shipDistrict = shipDistrict;
        this.shipDetail = shipDetail;
        this.pickupStoreName = pickupStoreName;
        this.inputImages = inputImages;
        this.userRemark = userRemark;
    }

    // Each bit set in defaultsMask replaces the matching optional argument with null.
    public ShopOrderCreateRequest(Long shopId, String skuCode, int buyCount, double goodsAmount, int deliveryMethod, boolean useUnlockedPhoto, String receiverName, String receiverPhone, String shipProvince, String shipCity, String shipDistrict, String shipDetail, String pickupStoreName, List inputImages, String userRemark, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 2^k stands for parameter k, so shopId is 1 and userRemark is 16384; for example
        // defaultsMask 64 | 8192 = 8256 nulls receiverName and inputImages and keeps the rest.
        // Bits 2 to 32 are never tested, so skuCode, buyCount, goodsAmount, deliveryMethod and
        // useUnlockedPhoto always come from the arguments, and the skuCode null check still runs.
        this((defaultsMask & 1) != 0 ? null : shopId, skuCode, buyCount, goodsAmount, deliveryMethod, useUnlockedPhoto, (defaultsMask & 64) != 0 ? null : receiverName, (defaultsMask & 128) != 0 ? null : receiverPhone, (defaultsMask & 256) != 0 ? null : shipProvince, (defaultsMask & 512) != 0 ? null : shipCity, (defaultsMask & 1024) != 0 ? null : shipDistrict, (defaultsMask & 2048) != 0 ? null : shipDetail, (defaultsMask & 4096) != 0 ? null : pickupStoreName, (defaultsMask & 8192) != 0 ? null : inputImages, (defaultsMask & 16384) != 0 ? null : userRemark);
    }

    /**
     * Two requests are equal only when every field matches; Intrinsics.areEqual counts two nulls
     * as equal and otherwise calls equals, and goodsAmount goes through Double.compare, so NaN
     * equals NaN while 0.0 and -0.0 differ, in line with Double.hashCode below.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShopOrderCreateRequest)) {
            return false;
        }
        ShopOrderCreateRequest shopOrderCreateRequest = (ShopOrderCreateRequest) obj;
        // Tests run in declaration order and stop at the first mismatch; inputImages compares
        // through List.equals, so the same paths in another order make two requests unequal.
        if (!Intrinsics.areEqual(this.shopId, shopOrderCreateRequest.shopId) || !Intrinsics.areEqual(this.skuCode, shopOrderCreateRequest.skuCode) || this.buyCount != shopOrderCreateRequest.buyCount || Double.compare(this.goodsAmount, shopOrderCreateRequest.goodsAmount) != 0 || this.deliveryMethod != shopOrderCreateRequest.deliveryMethod || this.useUnlockedPhoto != shopOrderCreateRequest.useUnlockedPhoto || !Intrinsics.areEqual(this.receiverName, shopOrderCreateRequest.receiverName) || !Intrinsics.areEqual(this.receiverPhone, shopOrderCreateRequest.receiverPhone) || !Intrinsics.areEqual(this.shipProvince, shopOrderCreateRequest.shipProvince) || !Intrinsics.areEqual(this.shipCity, shopOrderCreateRequest.shipCity) || !Intrinsics.areEqual(this.shipDistrict, shopOrderCreateRequest.shipDistrict) || !Intrinsics.areEqual(this.shipDetail, shopOrderCreateRequest.shipDetail) || !Intrinsics.areEqual(this.pickupStoreName, shopOrderCreateRequest.pickupStoreName) || !Intrinsics.areEqual(this.inputImages, shopOrderCreateRequest.inputImages) || !Intrinsics.areEqual(this.userRemark, shopOrderCreateRequest.userRemark)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in declaration order as h = h * 31 + fieldHash, with 0 for every null
     * field; int overflow just wraps.
     */
    @Override
    public int hashCode() {
        Long shopId = this.shopId;
        int i = 0;
        // skuCode.hashCode() needs no null test because the constructor already rejects a null
        // skuCode; the expression starts from shopId (0 when null) times 31 plus the skuCode hash,
        // then keeps multiplying by 31.
        int hashCode = (((((((Double.hashCode(this.goodsAmount) + ((this.buyCount + ((this.skuCode.hashCode() + ((shopId == null ? 0 : shopId.hashCode()) * 31)) * 31)) * 31)) * 31) + this.deliveryMethod) * 31) + Boolean.hashCode(this.useUnlockedPhoto)) * 31) + (this.receiverName == null ? 0 : this.receiverName.hashCode())) * 31;
        String receiverPhone = this.receiverPhone;
        int hashCode2 = (hashCode + (receiverPhone == null ? 0 : receiverPhone.hashCode())) * 31;
        String shipProvince = this.shipProvince;
        int hashCode3 = (hashCode2 + (shipProvince == null ? 0 : shipProvince.hashCode())) * 31;
        String shipCity = this.shipCity;
        int hashCode4 = (hashCode3 + (shipCity == null ? 0 : shipCity.hashCode())) * 31;
        String shipDistrict = this.shipDistrict;
        int hashCode5 = (hashCode4 + (shipDistrict == null ? 0 : shipDistrict.hashCode())) * 31;
        String shipDetail = this.shipDetail;
        int hashCode6 = (hashCode5 + (shipDetail == null ? 0 : shipDetail.hashCode())) * 31;
        String pickupStoreName = this.pickupStoreName;
        int hashCode7 = (hashCode6 + (pickupStoreName == null ? 0 : pickupStoreName.hashCode())) * 31;
        List<String> inputImages = this.inputImages;
        int hashCode8 = (hashCode7 + (inputImages == null ? 0 : inputImages.hashCode())) * 31;
        String userRemark = this.userRemark;
        if (userRemark != null) {
            i = userRemark.hashCode();
        }
        return hashCode8 + i;
    }

    /**
     * Names every field in declaration order; null fields print as "null" and inputImages prints
     * through the list's own toString.
     */
    @Override
    public String toString() {
        Long shopId = this.shopId;
        String skuCode = this.skuCode;
        int buyCount = this.buyCount;
        double goodsAmount = this.goodsAmount;
        int deliveryMethod = this.deliveryMethod;
        boolean useUnlockedPhoto = this.useUnlockedPhoto;
        String receiverName = this.receiverName;
        String receiverPhone = this.receiverPhone;
        String shipProvince = this.shipProvince;
        String shipCity = this.shipCity;
        String shipDistrict = this.shipDistrict;
        String shipDetail = this.shipDetail;
        String pickupStoreName = this.pickupStoreName;
        List<String> inputImages = this.inputImages;
        String userRemark = this.userRemark;
        return "ShopOrderCreateRequest(shopId=" + shopId + ", skuCode=" + skuCode + ", buyCount=" + buyCount + ", goodsAmount=" + goodsAmount + ", deliveryMethod=" + deliveryMethod + ", useUnlockedPhoto=" + useUnlockedPhoto + ", receiverName=" + receiverName + ", receiverPhone=" + receiverPhone + ", shipProvince=" + shipProvince + ", shipCity=" + shipCity + ", shipDistrict=" + shipDistrict + ", shipDetail=" + shipDetail + ", pickupStoreName=" + pickupStoreName + ", inputImages=" + inputImages + ", userRemark=" + userRemark + ")";
    }
}
