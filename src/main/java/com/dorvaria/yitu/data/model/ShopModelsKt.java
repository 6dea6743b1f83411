/*
 * Maps category, style and tag DTOs to UI models. toCategoryUiModels walks a category list.
 * toCategoryUiModel converts each category's styles through toStyleUiItem, which in turn converts
 * any tag with toStyleTagUi. Missing names, titles and lists are replaced with empty values, while
 * the unlock fields pass through unchanged.
 */
package com.dorvaria.yitu.data.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.CollectionSizes;
import unnamed.ListFactory;
import unnamed.SingletonListFactory;

/**
 * 商品页与商品详情页共用的商品数据模型扩展函数。
 */
public final class ShopModelsKt {

    /**
     * 把分类 DTO 转成 UI 用的分类模型。
     */
    public static final CategoryUiModel toCategoryUiModel(CategoryDTO dto) {

        String valueOf = String.valueOf(dto.getCategoryId());
        String categoryName = dto.getCategoryName();
        if (categoryName == null) {
            categoryName = "";
        }
        Iterable styles = dto.getStyles();
        List styleItems;
        // A null style list gives an empty list. Otherwise each style is converted, keeping its
        // original order.
        if (styles != null) {
            List collection = new ArrayList(CollectionSizes.collectionSizeOrDefault(styles, 10));
            Iterator it = styles.iterator();
            while (it.hasNext()) {
                collection.add(toStyleUiItem((StyleDTO) it.next()));
            }
            styleItems = collection;
        } else {
            styleItems = ListFactory.emptyList();
        }
        return new CategoryUiModel(valueOf, categoryName, styleItems);
    }

    /**
     * 把分类 DTO 列表转成 UI 用的分类模型列表；列表为空引用时返回空列表。
     */
    public static final List toCategoryUiModels(List list) {

        // A null input returns an empty list rather than null. Each element is cast to
        // CategoryDTO, so any other element type throws ClassCastException.
        if (list != null) {
            ArrayList destination = new ArrayList(CollectionSizes.collectionSizeOrDefault(list, 10));
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Object item = it.next();
                destination.add(toCategoryUiModel((CategoryDTO) item));
            }
            return destination;
        }
        return ListFactory.emptyList();
    }

    /**
     * 把风格 DTO 转成 UI 用的风格展示模型。
     */
    public static final StyleUiItem toStyleUiItem(StyleDTO dto) {

        String coverUrl = dto.getCoverUrl();
        if (coverUrl == null) {
            coverUrl = "";
        }
        List displayUrls = dto.getDisplayUrls();
        if (displayUrls == null) {
            // When displayUrls is null, a list built from the cover URL is used if that URL is
            // non-empty, and otherwise the list is empty. A non-null list from the DTO is kept
            // even if it is empty.
            displayUrls = coverUrl.length() > 0 ? SingletonListFactory.listOf(coverUrl) : ListFactory.emptyList();
        }
        String valueOf = String.valueOf(dto.getStyleId());
        String title = dto.getTitle();
        String titleText = title == null ? "" : title;
        Float aspectRatio = dto.getAspectRatio();
        Integer points = dto.getPoints();
        Integer supportsRatio = dto.getSupportsRatio();
        Integer isVip = dto.getIsVip();
        TagDTO tag = dto.getTag();
        // Aspect ratio defaults to 1.0 and points default to 0. supportsRatio and isVip become
        // true only for the value 1, so null, 0 or 2 give false. Mask 128 sets only bit 0x80,
        // which matches the eighth argument, passed here as null.
        return new StyleUiItem(valueOf, titleText, coverUrl, displayUrls, (aspectRatio != null ? aspectRatio.floatValue() : 1.0f), (points != null ? points.intValue() : 0), (supportsRatio != null ? supportsRatio.intValue() : 0) == 1, null, (isVip != null ? isVip.intValue() : 0) == 1, tag != null ? toStyleTagUi(tag) : null, dto.getUnlockPassCost(), dto.getVipUnlockPassCost(), dto.getUnlockPassText(), 128, null);
    }

    /**
     * 把风格 tag DTO 转成 UI 层可直接绘制的颜色与文本模型。
     */
    public static final StyleTagUi toStyleTagUi(TagDTO dto) {

        String text = dto.getText();
        if (text == null) {
            text = "";
        }
        String color = dto.getColor();
        if (color == null) {
            // A missing color becomes "#000000", and the third value is always "#FFFFFF" whatever
            // the DTO holds.
            color = "#000000";
        }
        return new StyleTagUi(text, color, "#FFFFFF");
    }
}
