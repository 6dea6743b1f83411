/*
 * Holds the full detail of one shop product as an immutable value. It covers identity and title
 * text, status, cover image, a price with prefix and suffix plus three optional other prices
 * (original, vip, unlocked), delivery options, image lists, parameter items, tip texts, styles, a
 * notice, a required photo count and pickup shops. The first seven constructor parameters must be
 * supplied, while the masked constructor can replace any of the remaining seventeen with null.
 * Fields are declared alphabetically, but both constructors, equals, hashCode and toString work in
 * parameter order, so a new field has to sit at the same position in each.
 */
package com.dorvaria.yitu.data.model;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ShopProductDetailDTO {
    public static final int $stable = 8;
    private final String coverImage;
    /**
     * This field and paramItems, pickupShops and styles hold DeliveryMethodOption, ParamItem,
     * PickupShop and StyleInfo elements. Equality of these lists relies on the element types' own
     * equals.
     */
    private final List<DeliveryMethodOption> deliveryMethodOptions;
    private final List<String> detailImageUrls;
    private final List<String> galleryImageUrls;
    private final List<String> imageSource;
    private final String notice;
    private final String officialTips;
    /**
     * originalPrice, vipPrice and unlockedPrice are boxed Double and may be null. price, by
     * contrast, is a primitive double and always holds a number.
     */
    private final Double originalPrice;
    private final List<ParamItem> paramItems;
    private final List<PickupShop> pickupShops;
    private final double price;
    private final String pricePrefix;
    private final String priceSuffix;
    /**
     * Boxed, so it can be null when no count is given. hashCode maps that null to 0 and toString
     * prints "null", yet under equals a null still differs from an explicit 0.
     */
    private final Integer requiredPhotoCount;
    private final String returnTips;
    private final String salesText;
    private final String shippingTips;
    private final String shortTitle;
    private final String skuCode;
    /**
     * A primitive int compared with != in equals; this class gives its values no meaning.
     */
    private final int status;
    private final List<StyleInfo> styles;
    private final String title;
    private final Double unlockedPrice;
    private final Double vipPrice;

    /**
     * Stores every argument as given, with no null checks, copies or validation. The lists are
     * kept by reference, so a caller that later changes one changes this object's contents too.
     */
    public ShopProductDetailDTO(String skuCode, String title, String shortTitle, int status, String coverImage, String pricePrefix, double price, String priceSuffix, Double originalPrice, String salesText, List<DeliveryMethodOption> deliveryMethodOptions, List<String> galleryImageUrls, List<String> detailImageUrls, List<ParamItem> paramItems, List<String> imageSource, String shippingTips, String returnTips, String officialTips, List<StyleInfo> styles, Double vipPrice, Double unlockedPrice, String notice, Integer requiredPhotoCount, List<PickupShop> pickupShops) {
        this.skuCode = skuCode;
        this.title = title;
        this.shortTitle = shortTitle;
        this.status = status;
        this.coverImage = coverImage;
        this.pricePrefix = pricePrefix;
        this.price = price;
        this.priceSuffix = priceSuffix;
        this.originalPrice = originalPrice;
        this.salesText = salesText;
        this.deliveryMethodOptions = deliveryMethodOptions;
        this.galleryImageUrls = galleryImageUrls;
        this.detailImageUrls = detailImageUrls;
        this.paramItems = paramItems;
        this.imageSource = imageSource;
        this.shippingTips = shippingTips;
        this.returnTips = returnTips;
        this.officialTips = officialTips;
        this.styles = styles;
        this.vipPrice = vipPrice;
        this.unlockedPrice = unlockedPrice;
        this.notice = notice;
        this.requiredPhotoCount = requiredPhotoCount;
        this.pickupShops = pickupShops;
    }

    // Optional arguments whose bit is set in the mask are replaced by null.
    public ShopProductDetailDTO(String skuCode, String title, String shortTitle, int status, String coverImage, String pricePrefix, double price, String priceSuffix, Double originalPrice, String salesText, List deliveryMethodOptions, List galleryImageUrls, List detailImageUrls, List paramItems, List imageSource, String shippingTips, String returnTips, String officialTips, List styles, Double vipPrice, Double unlockedPrice, String notice, Integer requiredPhotoCount, List pickupShops, int mask, DefaultConstructorMarker marker) {
        // The bits are powers of two from 128 (bit 7) to 8388608 (bit 23), one per parameter from
        // priceSuffix to pickupShops, each at the parameter's zero-based position; bits 0 to 6 are
        // never read. For example, mask 384 (128 + 256) sets priceSuffix and originalPrice to null
        // and passes everything else through.
        this(skuCode, title, shortTitle, status, coverImage, pricePrefix, price, (mask & 128) != 0 ? null : priceSuffix, (mask & 256) != 0 ? null : originalPrice, (mask & 512) != 0 ? null : salesText, (mask & 1024) != 0 ? null : deliveryMethodOptions, (mask & 2048) != 0 ? null : galleryImageUrls, (mask & 4096) != 0 ? null : detailImageUrls, (mask & 8192) != 0 ? null : paramItems, (mask & 16384) != 0 ? null : imageSource, (32768 & mask) != 0 ? null : shippingTips, (65536 & mask) != 0 ? null : returnTips, (131072 & mask) != 0 ? null : officialTips, (262144 & mask) != 0 ? null : styles, (524288 & mask) != 0 ? null : vipPrice, (1048576 & mask) != 0 ? null : unlockedPrice, (2097152 & mask) != 0 ? null : notice, (4194304 & mask) != 0 ? null : requiredPhotoCount, (8388608 & mask) != 0 ? null : pickupShops);
    }

    public final String getCoverImage() {
        return this.coverImage;
    }

    /**
     * The list getters return the stored reference typed as a raw List, so callers have to cast
     * elements to the element type given in the field declaration.
     */
    public final List getDeliveryMethodOptions() {
        return this.deliveryMethodOptions;
    }

    public final List getGalleryImageUrls() {
        return this.galleryImageUrls;
    }

    public final List getImageSource() {
        return this.imageSource;
    }

    public final String getNotice() {
        return this.notice;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShopProductDetailDTO)) {
            return false;
        }
        ShopProductDetailDTO shopProductDetailDTO = (ShopProductDetailDTO) obj;
        // price, a primitive double, is compared with Double.compare, so NaN equals NaN and 0.0
        // differs from -0.0. This matches Double.hashCode below. The boxed prices go through
        // Intrinsics.areEqual instead.
        if (!Intrinsics.areEqual(this.skuCode, shopProductDetailDTO.skuCode) || !Intrinsics.areEqual(this.title, shopProductDetailDTO.title) || !Intrinsics.areEqual(this.shortTitle, shopProductDetailDTO.shortTitle) || this.status != shopProductDetailDTO.status || !Intrinsics.areEqual(this.coverImage, shopProductDetailDTO.coverImage) || !Intrinsics.areEqual(this.pricePrefix, shopProductDetailDTO.pricePrefix) || Double.compare(this.price, shopProductDetailDTO.price) != 0 || !Intrinsics.areEqual(this.priceSuffix, shopProductDetailDTO.priceSuffix) || !Intrinsics.areEqual(this.originalPrice, shopProductDetailDTO.originalPrice) || !Intrinsics.areEqual(this.salesText, shopProductDetailDTO.salesText) || !Intrinsics.areEqual(this.deliveryMethodOptions, shopProductDetailDTO.deliveryMethodOptions) || !Intrinsics.areEqual(this.galleryImageUrls, shopProductDetailDTO.galleryImageUrls) || !Intrinsics.areEqual(this.detailImageUrls, shopProductDetailDTO.detailImageUrls) || !Intrinsics.areEqual(this.paramItems, shopProductDetailDTO.paramItems) || !Intrinsics.areEqual(this.imageSource, shopProductDetailDTO.imageSource) || !Intrinsics.areEqual(this.shippingTips, shopProductDetailDTO.shippingTips) || !Intrinsics.areEqual(this.returnTips, shopProductDetailDTO.returnTips) || !Intrinsics.areEqual(this.officialTips, shopProductDetailDTO.officialTips) || !Intrinsics.areEqual(this.styles, shopProductDetailDTO.styles) || !Intrinsics.areEqual(this.vipPrice, shopProductDetailDTO.vipPrice) || !Intrinsics.areEqual(this.unlockedPrice, shopProductDetailDTO.unlockedPrice) || !Intrinsics.areEqual(this.notice, shopProductDetailDTO.notice) || !Intrinsics.areEqual(this.requiredPhotoCount, shopProductDetailDTO.requiredPhotoCount) || !Intrinsics.areEqual(this.pickupShops, shopProductDetailDTO.pickupShops)) {
            return false;
        }
        return true;
    }

    public final String getOfficialTips() {
        return this.officialTips;
    }

    public final Double getOriginalPrice() {
        return this.originalPrice;
    }

    public final List getParamItems() {
        return this.paramItems;
    }

    @Override
    public int hashCode() {
        // The seven leading fields are hashed without null checks, so they must be non-null for
        // hashCode to succeed. Each step multiplies the running int by 31, and overflow wraps.
        // Price 0.0 hashes to 0 while -0.0 hashes to -2147483648.
        int result = ((((((((((((this.skuCode.hashCode() * 31) + this.title.hashCode()) * 31) + this.shortTitle.hashCode()) * 31) + Integer.hashCode(this.status)) * 31) + this.coverImage.hashCode()) * 31) + this.pricePrefix.hashCode()) * 31) + Double.hashCode(this.price)) * 31;
        String priceSuffix = this.priceSuffix;
        // lastHash keeps the hash of pickupShops, which is added at the end without the trailing
        // multiply by 31. Every optional field contributes 0 when null.
        int lastHash = 0;
        result = (result + (priceSuffix == null ? 0 : priceSuffix.hashCode())) * 31;
        Double originalPrice = this.originalPrice;
        result = (result + (originalPrice == null ? 0 : originalPrice.hashCode())) * 31;
        String salesText = this.salesText;
        result = (result + (salesText == null ? 0 : salesText.hashCode())) * 31;
        List<DeliveryMethodOption> deliveryMethodOptions = this.deliveryMethodOptions;
        result = (result + (deliveryMethodOptions == null ? 0 : deliveryMethodOptions.hashCode())) * 31;
        List<String> galleryImageUrls = this.galleryImageUrls;
        result = (result + (galleryImageUrls == null ? 0 : galleryImageUrls.hashCode())) * 31;
        List<String> detailImageUrls = this.detailImageUrls;
        result = (result + (detailImageUrls == null ? 0 : detailImageUrls.hashCode())) * 31;
        List<ParamItem> paramItems = this.paramItems;
        result = (result + (paramItems == null ? 0 : paramItems.hashCode())) * 31;
        List<String> imageSource = this.imageSource;
        result = (result + (imageSource == null ? 0 : imageSource.hashCode())) * 31;
        String shippingTips = this.shippingTips;
        result = (result + (shippingTips == null ? 0 : shippingTips.hashCode())) * 31;
        String returnTips = this.returnTips;
        result = (result + (returnTips == null ? 0 : returnTips.hashCode())) * 31;
        String officialTips = this.officialTips;
        result = (result + (officialTips == null ? 0 : officialTips.hashCode())) * 31;
        List<StyleInfo> styles = this.styles;
        result = (result + (styles == null ? 0 : styles.hashCode())) * 31;
        Double vipPrice = this.vipPrice;
        result = (result + (vipPrice == null ? 0 : vipPrice.hashCode())) * 31;
        Double unlockedPrice = this.unlockedPrice;
        result = (result + (unlockedPrice == null ? 0 : unlockedPrice.hashCode())) * 31;
        String notice = this.notice;
        result = (result + (notice == null ? 0 : notice.hashCode())) * 31;
        Integer requiredPhotoCount = this.requiredPhotoCount;
        result = (result + (requiredPhotoCount == null ? 0 : requiredPhotoCount.hashCode())) * 31;
        List<PickupShop> pickupShops = this.pickupShops;
        if (pickupShops != null) {
            lastHash = pickupShops.hashCode();
        }
        return result + lastHash;
    }

    public final List getPickupShops() {
        return this.pickupShops;
    }

    /**
     * Primitive, so it always returns a number, unlike getOriginalPrice, getVipPrice and
     * getUnlockedPrice, which return null when those prices are absent.
     */
    public final double getPrice() {
        return this.price;
    }

    public final String getPricePrefix() {
        return this.pricePrefix;
    }

    public final String getPriceSuffix() {
        return this.priceSuffix;
    }

    /**
     * A null result means no count was given, which is distinct from 0.
     */
    public final Integer getRequiredPhotoCount() {
        return this.requiredPhotoCount;
    }

    public final String getReturnTips() {
        return this.returnTips;
    }

    public final String getSalesText() {
        return this.salesText;
    }

    public final String getShippingTips() {
        return this.shippingTips;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Double getUnlockedPrice() {
        return this.unlockedPrice;
    }

    public final Double getVipPrice() {
        return this.vipPrice;
    }

    public String toString() {
        String skuCode = this.skuCode;
        String title = this.title;
        String shortTitle = this.shortTitle;
        int status = this.status;
        String coverImage = this.coverImage;
        String pricePrefix = this.pricePrefix;
        double price = this.price;
        String priceSuffix = this.priceSuffix;
        Double originalPrice = this.originalPrice;
        String salesText = this.salesText;
        List<DeliveryMethodOption> deliveryMethodOptions = this.deliveryMethodOptions;
        List<String> galleryImageUrls = this.galleryImageUrls;
        List<String> detailImageUrls = this.detailImageUrls;
        List<ParamItem> paramItems = this.paramItems;
        List<String> imageSource = this.imageSource;
        String shippingTips = this.shippingTips;
        String returnTips = this.returnTips;
        String officialTips = this.officialTips;
        List<StyleInfo> styles = this.styles;
        Double vipPrice = this.vipPrice;
        Double unlockedPrice = this.unlockedPrice;
        String notice = this.notice;
        Integer requiredPhotoCount = this.requiredPhotoCount;
        List<PickupShop> pickupShops = this.pickupShops;
        // Prints fields in constructor order, and null fields show as "null". Lists print through
        // their own toString, so what each element looks like depends on the element classes.
        return "ShopProductDetailDTO(skuCode=" + skuCode + ", title=" + title + ", shortTitle=" + shortTitle + ", status=" + status + ", coverImage=" + coverImage + ", pricePrefix=" + pricePrefix + ", price=" + price + ", priceSuffix=" + priceSuffix + ", originalPrice=" + originalPrice + ", salesText=" + salesText + ", deliveryMethodOptions=" + deliveryMethodOptions + ", galleryImageUrls=" + galleryImageUrls + ", detailImageUrls=" + detailImageUrls + ", paramItems=" + paramItems + ", imageSource=" + imageSource + ", shippingTips=" + shippingTips + ", returnTips=" + returnTips + ", officialTips=" + officialTips + ", styles=" + styles + ", vipPrice=" + vipPrice + ", unlockedPrice=" + unlockedPrice + ", notice=" + notice + ", requiredPhotoCount=" + requiredPhotoCount + ", pickupShops=" + pickupShops + ")";
    }
}
