package com.dorvaria.yitu.features.mine;

import kotlin.jvm.internal.Intrinsics;

// 关于页面状态定义
public abstract class AboutState {
    /**
     * The base declares no fields, so each subclass's super() call does nothing beyond plain
     * Object construction.
     */
    public AboutState() {}

    // 加载成功状态
    public static final class Success extends AboutState {
        @androidx.annotation.NonNull
        public final String appVersion;
        @androidx.annotation.NonNull
        public final String websiteUrl;
        @androidx.annotation.NonNull
        public final String contactEmail;
        @androidx.annotation.NonNull
        public final String deviceId;
        /**
         * Stored as a plain int with no range check, so zero or negative values are kept, compared
         * and printed exactly as passed.
         */
        public final int copyrightYear;
        
        /**
         * The String arguments are expected non-null per the annotations but are not checked here;
         * a null would first surface as a NullPointerException in hashCode, since equals tolerates
         * nulls.
         */
        public Success(@androidx.annotation.NonNull String appVersion, @androidx.annotation.NonNull String websiteUrl, @androidx.annotation.NonNull String contactEmail, @androidx.annotation.NonNull String deviceId, final int copyrightYear) {
            super();
            this.appVersion = appVersion;
            this.websiteUrl = websiteUrl;
            this.contactEmail = contactEmail;
            this.deviceId = deviceId;
            this.copyrightYear = copyrightYear;
        }
        
        @androidx.annotation.NonNull
        public final String getAppVersion() {
            return appVersion;
        }
        
        @androidx.annotation.NonNull
        public final String getDeviceId() {
            return deviceId;
        }
        
        @androidx.annotation.NonNull
        public final String getWebsiteUrl() {
            return websiteUrl;
        }
        
        @androidx.annotation.NonNull
        public final String getContactEmail() {
            return contactEmail;
        }
        
        public final int getCopyrightYear() {
            return copyrightYear;
        }
        
        /**
         * Builds a fresh Success purely from the five arguments and reads nothing from this
         * instance, so to change one field the caller passes the current values of the other four
         * from the getters.
         */
        @androidx.annotation.NonNull
        public final AboutState.Success copy(@androidx.annotation.NonNull String appVersion, @androidx.annotation.NonNull String websiteUrl, @androidx.annotation.NonNull String contactEmail, @androidx.annotation.NonNull String deviceId, final int copyrightYear) {
            return new AboutState.Success(appVersion, websiteUrl, contactEmail, deviceId, copyrightYear);
        }
        
        @java.lang.Override()
        public boolean equals(@org.jetbrains.annotations.Nullable()
        java.lang.Object p0) {
            // Same-reference shortcut; the instanceof test below also returns false for null, so
            // no separate null check is needed.
            if (this == p0) {
                return true;
            }
            if (!(p0 instanceof AboutState.Success)) {
                return false;
            }
            AboutState.Success other = (AboutState.Success) p0;
            // Fields are compared in declaration order with Intrinsics.areEqual, which treats two
            // nulls as equal, and the first mismatch returns false.
            if (!Intrinsics.areEqual(appVersion, other.appVersion)) {
                return false;
            }
            if (!Intrinsics.areEqual(websiteUrl, other.websiteUrl)) {
                return false;
            }
            if (!Intrinsics.areEqual(contactEmail, other.contactEmail)) {
                return false;
            }
            if (!Intrinsics.areEqual(deviceId, other.deviceId)) {
                return false;
            }
            return copyrightYear == other.copyrightYear;
        }
        
        @java.lang.Override()
        public int hashCode() {
            // Folds the fields in declaration order with the 31 multiplier, matching equals so
            // equal states hash alike; Integer.hashCode of the year is the year itself, and int
            // overflow wraps silently.
            return (((appVersion.hashCode() * 31 + websiteUrl.hashCode()) * 31 + contactEmail.hashCode()) * 31 + deviceId.hashCode()) * 31
                    + Integer.hashCode(copyrightYear);
        }
        
        @androidx.annotation.NonNull
        @java.lang.Override()
        public java.lang.String toString() {
            // Lists every field in constructor order, deviceId and contactEmail included.
            return "Success(appVersion=" + appVersion + ", websiteUrl=" + websiteUrl + ", contactEmail=" + contactEmail + ", deviceId=" + deviceId
                    + ", copyrightYear=" + copyrightYear + ")";
        }
    }
    
    public static final class Error extends AboutState {
        @androidx.annotation.NonNull
        public final String message;
        
        public Error(@androidx.annotation.NonNull String message) {
            super();
            // The message is the only data, so two Error states with the same text are equal and
            // hash alike.
            this.message = message;
        }
        
        @androidx.annotation.NonNull
        public final String getMessage() {
            return message;
        }
        
        @androidx.annotation.NonNull
        public final AboutState.Error copy(@androidx.annotation.NonNull String message) {
            return new AboutState.Error(message);
        }
        
        @java.lang.Override()
        public boolean equals(@org.jetbrains.annotations.Nullable()
        java.lang.Object p0) {
            if (this == p0) {
                return true;
            }
            if (!(p0 instanceof AboutState.Error)) {
                return false;
            }
            AboutState.Error other = (AboutState.Error) p0;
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
    
    public static final class Idle extends AboutState {
        /**
         * Idle does not override equals or hashCode, so equality is by identity: INSTANCE equals
         * only itself, and an Idle made through the public constructor would not equal it.
         */
        @androidx.annotation.NonNull
        public static final AboutState.Idle INSTANCE = new AboutState.Idle();
        
        public Idle() {
            super();
        }
    }
}
