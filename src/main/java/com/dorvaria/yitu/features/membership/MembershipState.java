/*
 * Describes the membership screen as Idle, Error with a message, or Success holding the product
 * list, the chosen product id, a VIP flag, expiry text, remaining points and a level name. Success
 * offers two helpers driven by a bit mask. One is a constructor that substitutes default values
 * for flagged arguments; the other is copyWithDefaults, which keeps a source's values for flagged
 * arguments before delegating to copy. Both end in the six-argument constructor, which checks the
 * list and the two strings and stores every field. Subclasses pass null to the base's marker
 * constructor, which forwards to the no-argument one.
 */
package com.dorvaria.yitu.features.membership;

import com.dorvaria.yitu.data.model.ProductDTO;

import java.util.List;

import unnamed.DefaultConstructorMarker;
import unnamed.Intrinsics;

public abstract class MembershipState {

    public static final class Idle extends MembershipState {
        public static final Idle INSTANCE = new Idle();

        public Idle() { super(null); }
    }

    public static final class Success extends MembershipState {

        public final List<ProductDTO> products;
        /**
         * Null means no product is selected; equals and hashCode handle this case explicitly.
         */
        public final Integer selectedProductId;
        public final boolean isVip;
        public final String expiresDate;
        public final int remainingPoints;
        public final String levelName;

        // Each set bit in defaultsMask replaces the matching argument with its default value.
        public Success(List<ProductDTO> products, Integer selectedProductId, boolean isVip, String expiresDate,
                       int remainingPoints, String levelName, int defaultsMask, DefaultConstructorMarker marker) {
            // Bit 1 is not tested here, so products is always taken as given; bits 2, 4, 8, 0x10
            // and 0x20 give null, false, "", 0 and "" respectively. For example, mask 0x06 with id
            // 5 and isVip true yields a Success with no selected id and isVip false, with the
            // other arguments unchanged.
            this(products, (defaultsMask & 2) != 0 ? null : selectedProductId, (defaultsMask & 4) != 0 ? false : isVip,
                    (defaultsMask & 8) != 0 ? "" : expiresDate, (defaultsMask & 0x10) != 0 ? 0 : remainingPoints,
                    (defaultsMask & 0x20) != 0 ? "" : levelName);
        }

        public Success(List<ProductDTO> products, Integer selectedProductId, boolean isVip,
                       String expiresDate, int remainingPoints, String levelName) {
            super(null);
            // The list and both strings are checked against null here, while selectedProductId may
            // be null.
            Intrinsics.checkNotNullParameter(products, "products");
            Intrinsics.checkNotNullParameter(expiresDate, "expiresDate");
            Intrinsics.checkNotNullParameter(levelName, "levelName");
            this.products = products;
            this.selectedProductId = selectedProductId;
            this.isVip = isVip;
            this.expiresDate = expiresDate;
            this.remainingPoints = remainingPoints;
            this.levelName = levelName;
        }

        // Each set bit in defaultsMask keeps the source's value instead of the given argument.
        public static Success copyWithDefaults(Success source, List<ProductDTO> products, Integer selectedProductId,
                                               boolean isVip, String expiresDate, int remainingPoints,
                                               String levelName, int defaultsMask, Object unused) {
            // Bit 1 covers products as well, so all six fields can be kept. For example, mask 0x3E
            // with a new list copies every other field from source and changes only products,
            // while mask 0 takes every argument as given.
            return source.copy((defaultsMask & 1) != 0 ? source.products : products,
                    (defaultsMask & 2) != 0 ? source.selectedProductId : selectedProductId,
                    (defaultsMask & 4) != 0 ? source.isVip : isVip,
                    (defaultsMask & 8) != 0 ? source.expiresDate : expiresDate,
                    (defaultsMask & 0x10) != 0 ? source.remainingPoints : remainingPoints,
                    (defaultsMask & 0x20) != 0 ? source.levelName : levelName);
        }

        public List<ProductDTO> getProducts() {
            return products;
        }

        public Integer getSelectedProductId() {
            return selectedProductId;
        }

        public boolean isVip() {
            return isVip;
        }

        public String getExpiresDate() {
            return expiresDate;
        }

        public int getRemainingPoints() {
            return remainingPoints;
        }

        public String getLevelName() {
            return levelName;
        }

        public Success copy(List<ProductDTO> products, Integer selectedProductId, boolean isVip,
                            String expiresDate, int remainingPoints, String levelName) {
            Intrinsics.checkNotNullParameter(products, "products");
            Intrinsics.checkNotNullParameter(expiresDate, "expiresDate");
            Intrinsics.checkNotNullParameter(levelName, "levelName");
            // A new object is built on each call; this instance stays as it was, so holders of the
            // old state see no change.
            return new Success(products, selectedProductId, isVip, expiresDate, remainingPoints, levelName);
        }

        @Override
        public String toString() {
            return "Success(products=" + products + ", selectedProductId=" + selectedProductId
                    + ", isVip=" + isVip + ", expiresDate=" + expiresDate
                    + ", remainingPoints=" + remainingPoints + ", levelName=" + levelName + ")";
        }

        @Override
        public int hashCode() {
            int result = products.hashCode();
            // A missing id adds 0 to the running hash, and each later field multiplies the sum by
            // 31 before adding its own hash, so field order changes the result.
            result = 31 * result + (selectedProductId == null ? 0 : selectedProductId.hashCode());
            result = 31 * result + Boolean.hashCode(isVip);
            result = 31 * result + expiresDate.hashCode();
            result = 31 * result + Integer.hashCode(remainingPoints);
            result = 31 * result + levelName.hashCode();
            return result;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Success)) return false;
            Success that = (Success) other;
            // Every field must match, with the nullable id handled by a null check first, so two
            // states that differ only in remainingPoints, such as 10 and 11, are unequal.
            return products.equals(that.products)
                    && (selectedProductId == null ? that.selectedProductId == null
                    : selectedProductId.equals(that.selectedProductId))
                    && isVip == that.isVip
                    && expiresDate.equals(that.expiresDate)
                    && remainingPoints == that.remainingPoints
                    && levelName.equals(that.levelName);
        }
    }

    public static final class Error extends MembershipState {

        public final String message;

        public Error(String message) {
            super(null);
            Intrinsics.checkNotNullParameter(message, "message");
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        /**
         * Returns a new Error built from the argument alone.
         */
        public Error copy(String message) {
            Intrinsics.checkNotNullParameter(message, "message");
            return new Error(message);
        }

        @Override
        public String toString() {
            return "Error(message=" + message + ")";
        }

        @Override
        public int hashCode() {
            return message.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Error)) return false;
            Error that = (Error) other;
            return message.equals(that.message);
        }
    }

    public MembershipState(DefaultConstructorMarker marker) {
        this();
    }

    public MembershipState() {
    }
}
