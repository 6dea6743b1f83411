/*
 * Holds the states of the user profile under an abstract base, declaring only Idle and Success,
 * with no Error subclass unlike the sibling state types. Success is an immutable value with login
 * and VIP flags, a nickname, remaining points, a promotion code and an expiry date kept as text.
 * Its equals, hashCode and toString cover all six fields, while Idle keeps identity, so checks
 * against it use Idle.INSTANCE.
 */
package com.dorvaria.yitu.features.mine;

import kotlin.jvm.internal.Intrinsics;

public abstract class UserProfileState {
    public UserProfileState() {}
    
    public static final class Idle extends UserProfileState {
        /**
         * No equals override, so only this shared reference equals itself.
         */
        @androidx.annotation.NonNull
        public static final UserProfileState.Idle INSTANCE = new UserProfileState.Idle();
        
        public Idle() {
            super();
        }
    }
    
    public static final class Success extends UserProfileState {
        public final boolean isLoggedIn;
        @androidx.annotation.NonNull
        public final String nickname;
        public final boolean isVip;
        /**
         * Plain int with no bounds check, so zero or negative values are stored and compared as
         * given.
         */
        public final int remainingPoints;
        @androidx.annotation.NonNull
        public final String promotionCode;
        /**
         * Kept as a String, so no date parsing or validation happens here and equality compares
         * the exact text.
         */
        @androidx.annotation.NonNull
        public final String expiresDate;
        
        /**
         * Parameter types alternate boolean, String, boolean, int, String, String; the two
         * booleans, and the last two Strings, can be swapped without a compile error.
         */
        public Success(boolean isLoggedIn, @androidx.annotation.NonNull String nickname, boolean isVip, final int remainingPoints, @androidx.annotation.NonNull String promotionCode, @androidx.annotation.NonNull String expiresDate) {
            super();
            this.isLoggedIn = isLoggedIn;
            this.nickname = nickname;
            this.isVip = isVip;
            this.remainingPoints = remainingPoints;
            this.promotionCode = promotionCode;
            this.expiresDate = expiresDate;
        }
        
        public final boolean isLoggedIn() {
            return isLoggedIn;
        }
        
        @androidx.annotation.NonNull
        public final String getNickname() {
            return nickname;
        }
        
        public final boolean isVip() {
            return isVip;
        }
        
        public final int getRemainingPoints() {
            return remainingPoints;
        }
        
        @androidx.annotation.NonNull
        public final String getPromotionCode() {
            return promotionCode;
        }
        
        @androidx.annotation.NonNull
        public final String getExpiresDate() {
            return expiresDate;
        }
        
        @androidx.annotation.NonNull
        public final UserProfileState.Success copy(boolean isLoggedIn, @androidx.annotation.NonNull String nickname, boolean isVip, final int remainingPoints, @androidx.annotation.NonNull String promotionCode, @androidx.annotation.NonNull String expiresDate) {
            // Builds a new Success only from the arguments, so all six values must be passed even
            // when one changes.
            return new UserProfileState.Success(isLoggedIn, nickname, isVip, remainingPoints, promotionCode, expiresDate);
        }
        
        @java.lang.Override()
        public boolean equals(@org.jetbrains.annotations.Nullable()
        java.lang.Object p0) {
            if (this == p0) {
                return true;
            }
            if (!(p0 instanceof UserProfileState.Success)) {
                return false;
            }
            UserProfileState.Success other = (UserProfileState.Success) p0;
            // Fields are checked in declaration order, primitives with != and Strings with
            // Intrinsics.areEqual; the first difference returns false.
            if (isLoggedIn != other.isLoggedIn) {
                return false;
            }
            if (!Intrinsics.areEqual(nickname, other.nickname)) {
                return false;
            }
            if (isVip != other.isVip) {
                return false;
            }
            if (remainingPoints != other.remainingPoints) {
                return false;
            }
            if (!Intrinsics.areEqual(promotionCode, other.promotionCode)) {
                return false;
            }
            if (!Intrinsics.areEqual(expiresDate, other.expiresDate)) {
                return false;
            }
            return true;
        }
        
        @java.lang.Override()
        public int hashCode() {
            // Example with isLoggedIn true, nickname "A" and isVip false: 1231*31 + 65 = 38226,
            // then 38226*31 + 1237 = 1186243, before the points and the two Strings are folded in
            // the same way.
            return ((((Boolean.hashCode(isLoggedIn) * 31 + nickname.hashCode()) * 31 + Boolean.hashCode(isVip)) * 31 + Integer.hashCode(remainingPoints))
                    * 31 + promotionCode.hashCode()) * 31 + expiresDate.hashCode();
        }
        
        @androidx.annotation.NonNull
        @java.lang.Override()
        public java.lang.String toString() {
            // Lists all six fields in constructor order.
            return "Success(isLoggedIn=" + isLoggedIn + ", nickname=" + nickname + ", isVip=" + isVip + ", remainingPoints=" + remainingPoints
                    + ", promotionCode=" + promotionCode + ", expiresDate=" + expiresDate + ")";
        }
    }
}
