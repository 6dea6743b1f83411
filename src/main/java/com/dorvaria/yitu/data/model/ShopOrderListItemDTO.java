/*
 * Holds one row of a shop order listing as an immutable value: order number, product image and
 * title, quantity, goods amount and status text, then three optional strings for pickup code,
 * tracking event and shipping state. Instances are built through one of the two constructors and
 * are only read through getters afterwards. equals, hashCode and toString all walk the nine fields
 * in constructor order. A new field therefore has to be added to each of them and to both
 * constructors, so that equal objects keep hashing alike.
 */
package com.dorvaria.yitu.data.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ShopOrderListItemDTO {
    public static final int $stable = 0;
    private final String orderNo;
    private final String productImage;
    private final String productTitle;
    private final int buyCount;
    private final double goodsAmount;
    private final String orderStatusText;
    /**
     * These last three fields are the only ones hashCode checks for null, so they may be absent.
     * They are also the only ones the masked constructor can clear.
     */
    private final String pickupCode;
    private final String expressTrackingEvent;
    private final String shipStateText;

    public ShopOrderListItemDTO(String orderNo, String productImage, String productTitle, int buyCount, double goodsAmount, String orderStatusText, String pickupCode, String expressTrackingEvent, String shipStateText) {
        this.orderNo = orderNo;
        this.productImage = productImage;
        this.productTitle = productTitle;
        this.buyCount = buyCount;
        this.goodsAmount = goodsAmount;
        this.orderStatusText = orderStatusText;
        this.pickupCode = pickupCode;
        this.expressTrackingEvent = expressTrackingEvent;
        this.shipStateText = shipStateText;
    }

    // Optional arguments whose bit is set in the mask are replaced by null.
    public ShopOrderListItemDTO(String orderNo, String productImage, String productTitle, int buyCount, double goodsAmount, String orderStatusText, String pickupCode, String expressTrackingEvent, String shipStateText, int mask, DefaultConstructorMarker marker) {
        // Only bits 64, 128 and 256 are read, matching the seventh to ninth parameters; lower bits
        // are ignored, so the first six values always pass through. For example, mask 192 (64 +
        // 128) nulls pickupCode and expressTrackingEvent but keeps shipStateText.
        this(orderNo, productImage, productTitle, buyCount, goodsAmount, orderStatusText, (mask & 64) != 0 ? null : pickupCode, (mask & 128) != 0 ? null : expressTrackingEvent, (mask & 256) != 0 ? null : shipStateText);
    }

    public final int getBuyCount() {
        return this.buyCount;
    }

    public final String getExpressTrackingEvent() {
        return this.expressTrackingEvent;
    }

    public final double getGoodsAmount() {
        return this.goodsAmount;
    }

    public final String getOrderNo() {
        return this.orderNo;
    }

    public final String getOrderStatusText() {
        return this.orderStatusText;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShopOrderListItemDTO)) {
            return false;
        }
        ShopOrderListItemDTO shopOrderListItemDTO = (ShopOrderListItemDTO) obj;
        // Strings go through Intrinsics.areEqual, which treats two nulls as equal. goodsAmount
        // uses Double.compare, so NaN equals NaN while 0.0 and -0.0 differ, the same split
        // Double.hashCode makes. The chain stops at the first field that differs.
        if (!Intrinsics.areEqual(this.orderNo, shopOrderListItemDTO.orderNo) || !Intrinsics.areEqual(this.productImage, shopOrderListItemDTO.productImage) || !Intrinsics.areEqual(this.productTitle, shopOrderListItemDTO.productTitle) || this.buyCount != shopOrderListItemDTO.buyCount || Double.compare(this.goodsAmount, shopOrderListItemDTO.goodsAmount) != 0 || !Intrinsics.areEqual(this.orderStatusText, shopOrderListItemDTO.orderStatusText) || !Intrinsics.areEqual(this.pickupCode, shopOrderListItemDTO.pickupCode) || !Intrinsics.areEqual(this.expressTrackingEvent, shopOrderListItemDTO.expressTrackingEvent) || !Intrinsics.areEqual(this.shipStateText, shopOrderListItemDTO.shipStateText)) {
            return false;
        }
        return true;
    }

    public final String getPickupCode() {
        return this.pickupCode;
    }

    public final String getProductImage() {
        return this.productImage;
    }

    public final String getProductTitle() {
        return this.productTitle;
    }

    @Override
    public int hashCode() {
        // Folds the fields with the multiply-by-31 scheme, and int overflow simply wraps. The
        // first six references are dereferenced without a null check, so hashCode expects them to
        // be non-null.
        int result = ((((((((((this.orderNo.hashCode() * 31) + this.productImage.hashCode()) * 31) + this.productTitle.hashCode()) * 31) + Integer.hashCode(this.buyCount)) * 31) + Double.hashCode(this.goodsAmount)) * 31) + this.orderStatusText.hashCode()) * 31;
        String pickupCode = this.pickupCode;
        // Holds the last field's hash, which is added without the trailing multiply by 31; a null
        // shipStateText contributes 0.
        int lastHash = 0;
        result = (result + (pickupCode == null ? 0 : pickupCode.hashCode())) * 31;
        String expressTrackingEvent = this.expressTrackingEvent;
        result = (result + (expressTrackingEvent == null ? 0 : expressTrackingEvent.hashCode())) * 31;
        String shipStateText = this.shipStateText;
        if (shipStateText != null) {
            lastHash = shipStateText.hashCode();
        }
        return result + lastHash;
    }

    public final String getShipStateText() {
        return this.shipStateText;
    }

    public String toString() {
        String orderNo = this.orderNo;
        String productImage = this.productImage;
        String productTitle = this.productTitle;
        int buyCount = this.buyCount;
        double goodsAmount = this.goodsAmount;
        String orderStatusText = this.orderStatusText;
        String pickupCode = this.pickupCode;
        String expressTrackingEvent = this.expressTrackingEvent;
        String shipStateText = this.shipStateText;
        // Null optional fields print as "null", and goodsAmount prints in Double form, e.g. 12.5
        // or 3.0.
        return "ShopOrderListItemDTO(orderNo=" + orderNo + ", productImage=" + productImage + ", productTitle=" + productTitle + ", buyCount=" + buyCount + ", goodsAmount=" + goodsAmount + ", orderStatusText=" + orderStatusText + ", pickupCode=" + pickupCode + ", expressTrackingEvent=" + expressTrackingEvent + ", shipStateText=" + shipStateText + ")";
    }
}
