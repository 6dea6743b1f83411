/*
 * Models the login states: Success with a login flag, user ID, masked mobile, device ID and
 * promotion code; Error with a message; and Idle as a singleton. Success and Error are immutable
 * values with field-by-field equals and hashCode and a toString listing every field. Because
 * Success has its own isLoggedIn flag, a Success value may describe either a logged-in or a
 * logged-out user. Idle keeps Object identity, so state checks against it rely on Idle.INSTANCE.
 */
package com.dorvaria.yitu.features.mine;

import kotlin.jvm.internal.Intrinsics;

public abstract class LoginState {
    /**
     * The base has no fields; subclasses call it only through super().
     */
    public LoginState() {}

    // 加载成功状态
    public static final class Success extends LoginState {
        /**
         * The public field and the isLoggedIn() method share a name, which Java permits since
         * fields and methods are separate namespaces.
         */
        public final boolean isLoggedIn;
        @androidx.annotation.NonNull
        public final String userId;
        @androidx.annotation.NonNull
        public final String maskedMobile;
        @androidx.annotation.NonNull
        public final String deviceId;
        @androidx.annotation.NonNull
        public final String promotionCode;
        
        /**
         * The four String parameters share a type, so swapped arguments still compile; their order
         * is userId, maskedMobile, deviceId, promotionCode.
         */
        public Success(boolean isLoggedIn, @androidx.annotation.NonNull String userId, @androidx.annotation.NonNull String maskedMobile, @androidx.annotation.NonNull String deviceId, @androidx.annotation.NonNull String promotionCode) {
            super();
            this.isLoggedIn = isLoggedIn;
            this.userId = userId;
            this.maskedMobile = maskedMobile;
            this.deviceId = deviceId;
            this.promotionCode = promotionCode;
        }
        
        public final boolean isLoggedIn() {
            return isLoggedIn;
        }
        
        @androidx.annotation.NonNull
        public final String getUserId() {
            return userId;
        }
        
        @androidx.annotation.NonNull
        public final String getMaskedMobile() {
            return maskedMobile;
        }
        
        @androidx.annotation.NonNull
        public final String getDeviceId() {
            return deviceId;
        }
        
        @androidx.annotation.NonNull
        public final String getPromotionCode() {
            return promotionCode;
        }
        
        /**
         * Builds a new Success only from the arguments, so every field, including unchanged ones,
         * must be passed again.
         */
        @androidx.annotation.NonNull
        public final LoginState.Success copy(boolean isLoggedIn, @androidx.annotation.NonNull String userId, @androidx.annotation.NonNull String maskedMobile, @androidx.annotation.NonNull String deviceId, @androidx.annotation.NonNull String promotionCode) {
            return new LoginState.Success(isLoggedIn, userId, maskedMobile, deviceId, promotionCode);
        }
        
        @java.lang.Override()
        public boolean equals(@org.jetbrains.annotations.Nullable()
        java.lang.Object p0) {
            // Same-reference shortcut; null fails the instanceof test below and returns false.
            if (this == p0) {
                return true;
            }
            if (!(p0 instanceof LoginState.Success)) {
                return false;
            }
            LoginState.Success other = (LoginState.Success) p0;
            // The flag is compared before the Strings, which use Intrinsics.areEqual in
            // declaration order; any single mismatch returns false.
            if (isLoggedIn != other.isLoggedIn) {
                return false;
            }
            if (!Intrinsics.areEqual(userId, other.userId)) {
                return false;
            }
            if (!Intrinsics.areEqual(maskedMobile, other.maskedMobile)) {
                return false;
            }
            if (!Intrinsics.areEqual(deviceId, other.deviceId)) {
                return false;
            }
            if (!Intrinsics.areEqual(promotionCode, other.promotionCode)) {
                return false;
            }
            return true;
        }
        
        @java.lang.Override()
        public int hashCode() {
            // Starts from Boolean.hashCode(isLoggedIn), 1231 for true or 1237 for false, then
            // folds in each String with the 31 multiplier; each String field is dereferenced, so a
            // null would throw here.
            return (((Boolean.hashCode(isLoggedIn) * 31 + userId.hashCode()) * 31 + maskedMobile.hashCode()) * 31 + deviceId.hashCode()) * 31
                    + promotionCode.hashCode();
        }
        
        @androidx.annotation.NonNull
        @java.lang.Override()
        public java.lang.String toString() {
            // Lists all five fields in constructor order.
            return "Success(isLoggedIn=" + isLoggedIn + ", userId=" + userId + ", maskedMobile=" + maskedMobile + ", deviceId=" + deviceId
                    + ", promotionCode=" + promotionCode + ")";
        }
    }
    
    public static final class Error extends LoginState {
        @androidx.annotation.NonNull
        public final String message;
        
        public Error(@androidx.annotation.NonNull String message) {
            super();
            // The message alone defines equality and hashing for this state.
            this.message = message;
        }
        
        @androidx.annotation.NonNull
        public final String getMessage() {
            return message;
        }
        
        @androidx.annotation.NonNull
        public final LoginState.Error copy(@androidx.annotation.NonNull String message) {
            return new LoginState.Error(message);
        }
        
        @java.lang.Override()
        public boolean equals(@org.jetbrains.annotations.Nullable()
        java.lang.Object p0) {
            if (this == p0) {
                return true;
            }
            if (!(p0 instanceof LoginState.Error)) {
                return false;
            }
            LoginState.Error other = (LoginState.Error) p0;
            if (!Intrinsics.areEqual(message, other.message)) {
                return false;
            }
            return true;
        }
        
        @java.lang.Override()
        public int hashCode() {
            return message.hashCode();
        }
        
        @androidx.annotation.NonNull
        @java.lang.Override()
        public java.lang.String toString() {
            return "Error(message=" + message + ")";
        }
    }
    
    public static final class Idle extends LoginState {
        /**
         * No equals override, so only this shared reference equals itself; an Idle from the public
         * constructor is a different object.
         */
        @androidx.annotation.NonNull
        public static final LoginState.Idle INSTANCE = new LoginState.Idle();
        
        public Idle() {
            super();
        }
    }
}
