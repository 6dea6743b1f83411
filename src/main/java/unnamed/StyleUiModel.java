/*
 * Immutable UI value for one style entry, with data-class-style value equality, hashing, copying
 * and text form. id, title, coverUrl and displayUrls must be non-null, which is checked on
 * construction and in copy; tag may be null. displayUrls is kept as the list passed in, so its
 * part of equality and hashing follows that list's own implementation.
 */
package unnamed;

import com.dorvaria.yitu.data.model.StyleTagUi;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class StyleUiModel {
    public final float aspectRatio;
    public final String coverUrl;
    public final List displayUrls;
    public final String id;
    public final int points;
    public final StyleTagUi tag;
    public final String title;
    public final boolean vip;

    public StyleUiModel(String id, String title, String coverUrl, List displayUrls, float aspectRatio, int points, boolean vip, StyleTagUi tag) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(coverUrl, "coverUrl");
        Intrinsics.checkNotNullParameter(displayUrls, "displayUrls");
        this.id = id;
        this.title = title;
        this.coverUrl = coverUrl;
        this.displayUrls = displayUrls;
        this.aspectRatio = aspectRatio;
        this.points = points;
        this.vip = vip;
        this.tag = tag;
    }

    public final String getCoverUrl() {
        return this.coverUrl;
    }

    public final List getDisplayUrls() {
        return this.displayUrls;
    }

    public final String getId() {
        return this.id;
    }

    /**
     * Builds a new instance from all eight arguments; none of them is taken from this object.
     */
    public final StyleUiModel copy(String id, String title, String coverUrl, List<String> displayUrls, float aspectRatio, int points, boolean vip, StyleTagUi tag) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(coverUrl, "coverUrl");
        Intrinsics.checkNotNullParameter(displayUrls, "displayUrls");
        return new StyleUiModel(id, title, coverUrl, displayUrls, aspectRatio, points, vip, tag);
    }

    public final int getPoints() {
        return this.points;
    }

    public final StyleTagUi getTag() {
        return this.tag;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof StyleUiModel)) {
            return false;
        }
        StyleUiModel other = (StyleUiModel) object;
        // Compares all eight fields. aspectRatio uses Float.compare, so NaN equals NaN while 0.0f
        // and -0.0f differ.
        if (!Intrinsics.areEqual(this.id, other.id) || !Intrinsics.areEqual(this.title, other.title) || !Intrinsics.areEqual(this.coverUrl, other.coverUrl) || !Intrinsics.areEqual(this.displayUrls, other.displayUrls) || Float.compare(this.aspectRatio, other.aspectRatio) != 0 || this.points != other.points || this.vip != other.vip || !Intrinsics.areEqual(this.tag, other.tag)) {
            return false;
        }
        return true;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isVip() {
        return this.vip;
    }

    @Override
    public int hashCode() {
        // A 31-based chain over the same fields, in the same order, as equals. Float.hashCode uses
        // the same bits as Float.compare, which keeps hash and equality consistent.
        int result = ((((((((((((this.id.hashCode() * 31) + this.title.hashCode()) * 31) + this.coverUrl.hashCode()) * 31) + this.displayUrls.hashCode()) * 31) + Float.hashCode(this.aspectRatio)) * 31) + Integer.hashCode(this.points)) * 31) + Boolean.hashCode(this.vip)) * 31;
        StyleTagUi styleTagUi = this.tag;
        // A null tag contributes 0 to the final sum.
        return result + (styleTagUi == null ? 0 : styleTagUi.hashCode());
    }

    @Override
    public String toString() {
        String id = this.id;
        String title = this.title;
        String coverUrl = this.coverUrl;
        List displayUrls = this.displayUrls;
        float aspectRatio = this.aspectRatio;
        int points = this.points;
        boolean vip = this.vip;
        StyleTagUi tag = this.tag;
        // The vip field is printed under the label isVip.
        return "StyleUiModel(id=" + id + ", title=" + title + ", coverUrl=" + coverUrl + ", displayUrls=" + displayUrls + ", aspectRatio=" + aspectRatio + ", points=" + points + ", isVip=" + vip + ", tag=" + tag + ")";
    }
}
