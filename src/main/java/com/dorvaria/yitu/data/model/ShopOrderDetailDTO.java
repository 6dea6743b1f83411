/*
 * Carries one shop order's details as an immutable value: product identity and image, quantity and
 * money amounts, delivery, payment and order status each as a code plus a display text, uploaded
 * images and photo counts, receiver, pickup and shipping data, tracking, timestamps kept as
 * strings, and lists of tasks and style categories. The constructor rejects null for orderNo,
 * skuCode, productTitle, productImage and orderStatusText, and every other reference may be null.
 * Getters hand back the stored values as they are. equals, hashCode and toString read every field,
 * and hashCode relies on those five references being non-null.
 */
package com.dorvaria.yitu.data.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * ShipTrackingDTO, ShopOrderTaskItemDTO and CategoryDTO values take part in equality and hashing
 * through their own equals and hashCode, so this class compares deeply only as far as those types
 * do.
 */
public final class ShopOrderDetailDTO {
    public static final int $stable = 8;
    private final String orderNo;
    private final String skuCode;
    private final String productTitle;
    private final String productImage;
    private final int buyCount;
    /**
     * goodsAmount and payAmount are primitives and always present, while discountAmount is boxed
     * and may be null; no arithmetic ties the three together here, so payAmount is exactly what
     * was supplied.
     */
    private final double goodsAmount;
    private final Double discountAmount;
    private final double payAmount;
    /**
     * Delivery, payment and order status each arrive as an int code and a separate text; nothing
     * here derives one from the other, so the text shown is whatever was supplied even if it
     * disagrees with the code.
     */
    private final int deliveryMethod;
    private final String deliveryMethodText;
    private final int payStatus;
    private final String payStatusText;
    private final String payMethodText;
    private final int orderStatus;
    private final String orderStatusText;
    private final List<String> inputImages;
    /**
     * useUnlockedPhoto, remainingCount and requiredPhotoCount are boxed so null stays distinct
     * from false or 0; unboxing one that is absent throws a NullPointerException.
     */
    private final Boolean useUnlockedPhoto;
    private final Integer remainingCount;
    private final Integer requiredPhotoCount;
    private final String receiverName;
    private final String receiverPhone;
    private final String shipDetail;
    /**
     * The pickup fields and the shipping fields may all be null at once; nothing here checks them
     * against deliveryMethod.
     */
    private final String pickupCode;
    private final String pickupStoreName;
    private final String expressTrackingNo;
    private final ShipTrackingDTO shipTracking;
    private final String userRemark;
    /**
     * The five times are raw strings with no parsing or format check, so ordering or comparing
     * them depends on the format the supplier used.
     */
    private final String payTime;
    private final String submitImageTime;
    private final String productionFinishTime;
    private final String finishTime;
    private final String createTime;
    /**
     * tasks and styleCategories keep the list objects passed in, and the getters return those same
     * objects, so changing a returned list changes this value's equality and hash.
     */
    private final List<ShopOrderTaskItemDTO> tasks;
    private final List<CategoryDTO> styleCategories;

    /**
     * Parameters are positional, and long runs of neighbours share a type, such as the many
     * Strings, so two swapped arguments still compile and only show up as wrong data; call sites
     * must follow declaration order.
     */
    public ShopOrderDetailDTO(String orderNo, String skuCode, String productTitle, String productImage, int buyCount, double goodsAmount, Double discountAmount, double payAmount, int deliveryMethod, String deliveryMethodText, int payStatus, String payStatusText, String payMethodText, int orderStatus, String orderStatusText, List<String> inputImages, Boolean useUnlockedPhoto, Integer remainingCount, Integer requiredPhotoCount, String receiverName, String receiverPhone, String shipDetail, String pickupCode, String pickupStoreName, String expressTrackingNo, ShipTrackingDTO shipTracking, String userRemark, String payTime, String submitImageTime, String productionFinishTime, String finishTime, String createTime, List<ShopOrderTaskItemDTO> tasks, List<CategoryDTO> styleCategories) {
        // Fail fast when a required field is null.
        orderNo.getClass();
        skuCode.getClass();
        productTitle.getClass();
        productImage.getClass();
        // orderStatusText is checked while the other status and method texts are not, so it is the
        // only display text sure to be present.
        orderStatusText.getClass();
        this.orderNo = orderNo;
        this.skuCode = skuCode;
        this.productTitle = productTitle;
        this.productImage = productImage;
        this.buyCount = buyCount;
        this.goodsAmount = goodsAmount;
        this.discountAmount = discountAmount;
        this.payAmount = payAmount;
        this.deliveryMethod = deliveryMethod;
        this.deliveryMethodText = deliveryMethodText;
        this.payStatus = payStatus;
        this.payStatusText = payStatusText;
        this.payMethodText = payMethodText;
        this.orderStatus = orderStatus;
        this.orderStatusText = orderStatusText;
        // Stored as the caller's list; null and an empty list are kept apart, and
        // Intrinsics.areEqual treats them as unequal.
        this.inputImages = inputImages;
        this.useUnlockedPhoto = useUnlockedPhoto;
        this.remainingCount = remainingCount;
        this.requiredPhotoCount = requiredPhotoCount;
        this.receiverName = receiverName;
        this.receiverPhone = receiverPhone;
        this.shipDetail = shipDetail;
        this.pickupCode = pickupCode;
        this.pickupStoreName = pickupStoreName;
        this.expressTrackingNo = expressTrackingNo;
        this.shipTracking = shipTracking;
        this.userRemark = userRemark;
        this.payTime = payTime;
        this.submitImageTime = submitImageTime;
        this.productionFinishTime = productionFinishTime;
        this.finishTime = finishTime;
        this.createTime = createTime;
        this.tasks = tasks;
        this.styleCategories = styleCategories;
    }

    /**
     * Fields are compared in declaration order and the first difference ends the test; primitive
     * doubles use Double.compare and boxed values use Intrinsics.areEqual, which reaches
     * Double.equals with the same NaN and signed-zero rules, so equal objects get equal hash
     * codes.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShopOrderDetailDTO)) {
            return false;
        }
        ShopOrderDetailDTO shopOrderDetailDTO = (ShopOrderDetailDTO) obj;
        // Lists compare element by element and in order, so the same tasks or categories in
        // another order make two details unequal.
        if (!Intrinsics.areEqual(this.orderNo, shopOrderDetailDTO.orderNo) || !Intrinsics.areEqual(this.skuCode, shopOrderDetailDTO.skuCode) || !Intrinsics.areEqual(this.productTitle, shopOrderDetailDTO.productTitle) || !Intrinsics.areEqual(this.productImage, shopOrderDetailDTO.productImage) || this.buyCount != shopOrderDetailDTO.buyCount || Double.compare(this.goodsAmount, shopOrderDetailDTO.goodsAmount) != 0 || !Intrinsics.areEqual(this.discountAmount, shopOrderDetailDTO.discountAmount) || Double.compare(this.payAmount, shopOrderDetailDTO.payAmount) != 0 || this.deliveryMethod != shopOrderDetailDTO.deliveryMethod || !Intrinsics.areEqual(this.deliveryMethodText, shopOrderDetailDTO.deliveryMethodText) || this.payStatus != shopOrderDetailDTO.payStatus || !Intrinsics.areEqual(this.payStatusText, shopOrderDetailDTO.payStatusText) || !Intrinsics.areEqual(this.payMethodText, shopOrderDetailDTO.payMethodText) || this.orderStatus != shopOrderDetailDTO.orderStatus || !Intrinsics.areEqual(this.orderStatusText, shopOrderDetailDTO.orderStatusText) || !Intrinsics.areEqual(this.inputImages, shopOrderDetailDTO.inputImages) || !Intrinsics.areEqual(this.useUnlockedPhoto, shopOrderDetailDTO.useUnlockedPhoto) || !Intrinsics.areEqual(this.remainingCount, shopOrderDetailDTO.remainingCount) || !Intrinsics.areEqual(this.requiredPhotoCount, shopOrderDetailDTO.requiredPhotoCount) || !Intrinsics.areEqual(this.receiverName, shopOrderDetailDTO.receiverName) || !Intrinsics.areEqual(this.receiverPhone, shopOrderDetailDTO.receiverPhone) || !Intrinsics.areEqual(this.shipDetail, shopOrderDetailDTO.shipDetail) || !Intrinsics.areEqual(this.pickupCode, shopOrderDetailDTO.pickupCode) || !Intrinsics.areEqual(this.pickupStoreName, shopOrderDetailDTO.pickupStoreName) || !Intrinsics.areEqual(this.expressTrackingNo, shopOrderDetailDTO.expressTrackingNo) || !Intrinsics.areEqual(this.shipTracking, shopOrderDetailDTO.shipTracking) || !Intrinsics.areEqual(this.userRemark, shopOrderDetailDTO.userRemark) || !Intrinsics.areEqual(this.payTime, shopOrderDetailDTO.payTime) || !Intrinsics.areEqual(this.submitImageTime, shopOrderDetailDTO.submitImageTime) || !Intrinsics.areEqual(this.productionFinishTime, shopOrderDetailDTO.productionFinishTime) || !Intrinsics.areEqual(this.finishTime, shopOrderDetailDTO.finishTime) || !Intrinsics.areEqual(this.createTime, shopOrderDetailDTO.createTime) || !Intrinsics.areEqual(this.tasks, shopOrderDetailDTO.tasks) || !Intrinsics.areEqual(this.styleCategories, shopOrderDetailDTO.styleCategories)) {
            return false;
        }
        return true;
    }

    public final int getBuyCount() {
        return this.buyCount;
    }

    public final String getCreateTime() {
        return this.createTime;
    }

    public final int getDeliveryMethod() {
        return this.deliveryMethod;
    }

    public final String getDeliveryMethodText() {
        return this.deliveryMethodText;
    }

    public final String getExpressTrackingNo() {
        return this.expressTrackingNo;
    }

    public final double getGoodsAmount() {
        return this.goodsAmount;
    }

    /**
     * Returns the stored list itself, which may be null; a caller that needs its own copy must
     * make one.
     */
    public final List<String> getInputImages() {
        return this.inputImages;
    }

    public final String getOrderNo() {
        return this.orderNo;
    }

    public final int getOrderStatus() {
        return this.orderStatus;
    }

    public final String getOrderStatusText() {
        return this.orderStatusText;
    }

    public final double getPayAmount() {
        return this.payAmount;
    }

    public final String getPayMethodText() {
        return this.payMethodText;
    }

    public final String getPayTime() {
        return this.payTime;
    }

    public final String getPickupCode() {
        return this.pickupCode;
    }

    public final String getPickupStoreName() {
        return this.pickupStoreName;
    }

    public final String getProductImage() {
        return this.productImage;
    }

    public final String getProductTitle() {
        return this.productTitle;
    }

    public final String getReceiverName() {
        return this.receiverName;
    }

    public final String getReceiverPhone() {
        return this.receiverPhone;
    }

    /**
     * Returns null when no count was supplied, not 0; callers comparing with a number must test
     * for null first.
     */
    public final Integer getRemainingCount() {
        return this.remainingCount;
    }

    public final Integer getRequiredPhotoCount() {
        return this.requiredPhotoCount;
    }

    public final String getShipDetail() {
        return this.shipDetail;
    }

    /**
     * May be null when no tracking was supplied, and it is returned as the same object that was
     * passed to the constructor.
     */
    public final ShipTrackingDTO getShipTracking() {
        return this.shipTracking;
    }

    public final String getSkuCode() {
        return this.skuCode;
    }

    public final List<CategoryDTO> getStyleCategories() {
        return this.styleCategories;
    }

    public final List<ShopOrderTaskItemDTO> getTasks() {
        return this.tasks;
    }

    public final String getUserRemark() {
        return this.userRemark;
    }

    /**
     * Uses the same field order as equals, as h = h * 31 + fieldHash with 0 for each null;
     * Integer.hashCode(n) is n itself. For example, the fold opens with orderNo.hashCode() * 31 +
     * skuCode.hashCode(), then multiplies by 31 and adds productTitle.hashCode().
     */
    @Override
    public int hashCode() {
        // orderNo, skuCode, productTitle and productImage, like orderStatusText further down, are
        // hashed with no null test because the constructor rejects null for them; making any of
        // them optional needs a null branch here too.
        int hashCode = (Double.hashCode(this.goodsAmount) + ((Integer.hashCode(this.buyCount) + ((this.productImage.hashCode() + ((this.productTitle.hashCode() + ((this.skuCode.hashCode() + (this.orderNo.hashCode() * 31)) * 31)) * 31)) * 31)) * 31)) * 31;
        Double discountAmount = this.discountAmount;
        int i = 0;
        // A null discountAmount adds 0, and so does 0.0, because Double.hashCode(0.0) is 0; the
        // two still differ under equals, so this only costs a hash collision.
        int hashCode2 = (Integer.hashCode(this.deliveryMethod) + ((Double.hashCode(this.payAmount) + ((hashCode + (discountAmount == null ? 0 : discountAmount.hashCode())) * 31)) * 31)) * 31;
        String deliveryMethodText = this.deliveryMethodText;
        int hashCode3 = (Integer.hashCode(this.payStatus) + ((hashCode2 + (deliveryMethodText == null ? 0 : deliveryMethodText.hashCode())) * 31)) * 31;
        String payStatusText = this.payStatusText;
        int hashCode4 = (hashCode3 + (payStatusText == null ? 0 : payStatusText.hashCode())) * 31;
        String payMethodText = this.payMethodText;
        int hashCode5 = (this.orderStatusText.hashCode() + ((Integer.hashCode(this.orderStatus) + ((hashCode4 + (payMethodText == null ? 0 : payMethodText.hashCode())) * 31)) * 31)) * 31;
        List<String> inputImages = this.inputImages;
        int hashCode6 = (hashCode5 + (inputImages == null ? 0 : inputImages.hashCode())) * 31;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so a null flag, which adds 0,
        // still hashes apart from both.
        Boolean useUnlockedPhoto = this.useUnlockedPhoto;
        int hashCode7 = (hashCode6 + (useUnlockedPhoto == null ? 0 : useUnlockedPhoto.hashCode())) * 31;
        Integer remainingCount = this.remainingCount;
        int hashCode8 = (hashCode7 + (remainingCount == null ? 0 : remainingCount.hashCode())) * 31;
        Integer requiredPhotoCount = this.requiredPhotoCount;
        int hashCode9 = (hashCode8 + (requiredPhotoCount == null ? 0 : requiredPhotoCount.hashCode())) * 31;
        String receiverName = this.receiverName;
        int hashCode10 = (hashCode9 + (receiverName == null ? 0 : receiverName.hashCode())) * 31;
        String receiverPhone = this.receiverPhone;
        int hashCode11 = (hashCode10 + (receiverPhone == null ? 0 : receiverPhone.hashCode())) * 31;
        String shipDetail = this.shipDetail;
        int hashCode12 = (hashCode11 + (shipDetail == null ? 0 : shipDetail.hashCode())) * 31;
        String pickupCode = this.pickupCode;
        int hashCode13 = (hashCode12 + (pickupCode == null ? 0 : pickupCode.hashCode())) * 31;
        String pickupStoreName = this.pickupStoreName;
        int hashCode14 = (hashCode13 + (pickupStoreName == null ? 0 : pickupStoreName.hashCode())) * 31;
        String expressTrackingNo = this.expressTrackingNo;
        int hashCode15 = (hashCode14 + (expressTrackingNo == null ? 0 : expressTrackingNo.hashCode())) * 31;
        ShipTrackingDTO shipTracking = this.shipTracking;
        int hashCode16 = (hashCode15 + (shipTracking == null ? 0 : shipTracking.hashCode())) * 31;
        String userRemark = this.userRemark;
        int hashCode17 = (hashCode16 + (userRemark == null ? 0 : userRemark.hashCode())) * 31;
        String payTime = this.payTime;
        int hashCode18 = (hashCode17 + (payTime == null ? 0 : payTime.hashCode())) * 31;
        String submitImageTime = this.submitImageTime;
        int hashCode19 = (hashCode18 + (submitImageTime == null ? 0 : submitImageTime.hashCode())) * 31;
        String productionFinishTime = this.productionFinishTime;
        int hashCode20 = (hashCode19 + (productionFinishTime == null ? 0 : productionFinishTime.hashCode())) * 31;
        String finishTime = this.finishTime;
        int hashCode21 = (hashCode20 + (finishTime == null ? 0 : finishTime.hashCode())) * 31;
        String createTime = this.createTime;
        int hashCode22 = (hashCode21 + (createTime == null ? 0 : createTime.hashCode())) * 31;
        List<ShopOrderTaskItemDTO> tasks = this.tasks;
        int hashCode23 = (hashCode22 + (tasks == null ? 0 : tasks.hashCode())) * 31;
        List<CategoryDTO> styleCategories = this.styleCategories;
        if (styleCategories != null) {
            i = styleCategories.hashCode();
        }
        return hashCode23 + i;
    }

    /**
     * Prints every field in declaration order; nulls print as "null", and nested DTOs and lists
     * print through their own toString, so the text grows with the number of tasks and categories.
     */
    @Override
    public String toString() {
        String orderNo = this.orderNo;
        String skuCode = this.skuCode;
        String productTitle = this.productTitle;
        String productImage = this.productImage;
        int buyCount = this.buyCount;
        double goodsAmount = this.goodsAmount;
        Double discountAmount = this.discountAmount;
        double payAmount = this.payAmount;
        int deliveryMethod = this.deliveryMethod;
        String deliveryMethodText = this.deliveryMethodText;
        int payStatus = this.payStatus;
        String payStatusText = this.payStatusText;
        String payMethodText = this.payMethodText;
        int orderStatus = this.orderStatus;
        String orderStatusText = this.orderStatusText;
        List<String> inputImages = this.inputImages;
        Boolean useUnlockedPhoto = this.useUnlockedPhoto;
        Integer remainingCount = this.remainingCount;
        Integer requiredPhotoCount = this.requiredPhotoCount;
        String receiverName = this.receiverName;
        String receiverPhone = this.receiverPhone;
        String shipDetail = this.shipDetail;
        String pickupCode = this.pickupCode;
        String pickupStoreName = this.pickupStoreName;
        String expressTrackingNo = this.expressTrackingNo;
        ShipTrackingDTO shipTracking = this.shipTracking;
        String userRemark = this.userRemark;
        String payTime = this.payTime;
        String submitImageTime = this.submitImageTime;
        String productionFinishTime = this.productionFinishTime;
        String finishTime = this.finishTime;
        String createTime = this.createTime;
        List<ShopOrderTaskItemDTO> tasks = this.tasks;
        List<CategoryDTO> styleCategories = this.styleCategories;
        return "ShopOrderDetailDTO(orderNo=" + orderNo + ", skuCode=" + skuCode + ", productTitle=" + productTitle + ", productImage=" + productImage + ", buyCount=" + buyCount + ", goodsAmount=" + goodsAmount + ", discountAmount=" + discountAmount + ", payAmount=" + payAmount + ", deliveryMethod=" + deliveryMethod + ", deliveryMethodText=" + deliveryMethodText + ", payStatus=" + payStatus + ", payStatusText=" + payStatusText + ", payMethodText=" + payMethodText + ", orderStatus=" + orderStatus + ", orderStatusText=" + orderStatusText + ", inputImages=" + inputImages + ", useUnlockedPhoto=" + useUnlockedPhoto + ", remainingCount=" + remainingCount + ", requiredPhotoCount=" + requiredPhotoCount + ", receiverName=" + receiverName + ", receiverPhone=" + receiverPhone + ", shipDetail=" + shipDetail + ", pickupCode=" + pickupCode + ", pickupStoreName=" + pickupStoreName + ", expressTrackingNo=" + expressTrackingNo + ", shipTracking=" + shipTracking + ", userRemark=" + userRemark + ", payTime=" + payTime + ", submitImageTime=" + submitImageTime + ", productionFinishTime=" + productionFinishTime + ", finishTime=" + finishTime + ", createTime=" + createTime + ", tasks=" + tasks + ", styleCategories=" + styleCategories + ")";
    }
}
