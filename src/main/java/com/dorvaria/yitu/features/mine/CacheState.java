/*
 * Describes the states of the cache management page: Error with a message, Success with the cache
 * size as a String plus a login flag, and Loading as a singleton. Success and Error are immutable
 * and compare by their fields. Unlike the Idle classes in the sibling state types, Loading
 * overrides equals, hashCode and toString, so any Loading instance equals any other and prints as
 * Loading.
 */
package com.dorvaria.yitu.features.mine;

import kotlin.jvm.internal.Intrinsics;

// 缓存管理页面状态定义
public abstract class CacheState {
    public CacheState() {}

    public static final class Error extends CacheState {
        @androidx.annotation.NonNull
        public final String message;
        
        public Error(@androidx.annotation.NonNull String message) {
            super();
            this.message = message;
        }
        
        @androidx.annotation.NonNull
        public final String getMessage() {
            return message;
        }
        
        @androidx.annotation.NonNull
        public final CacheState.Error copy(@androidx.annotation.NonNull String message) {
            return new CacheState.Error(message);
        }
        
        @java.lang.Override()
        public boolean equals(@org.jetbrains.annotations.Nullable()
        java.lang.Object p0) {
            if (this == p0) {
                return true;
            }
            if (!(p0 instanceof CacheState.Error)) {
                return false;
            }
            CacheState.Error other = (CacheState.Error) p0;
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
    
    public static final class Success extends CacheState {
        @androidx.annotation.NonNull
        public final String cacheSize;
        /**
         * The public field and the isLoggedIn() method share a name; Java allows this because
         * fields and methods live in separate namespaces.
         */
        public final boolean isLoggedIn;
        
        public Success(@androidx.annotation.NonNull String cacheSize, boolean isLoggedIn) {
            super();
            // cacheSize is kept as text, so no unit conversion or parsing happens here and
            // equality compares the exact string.
            this.cacheSize = cacheSize;
            this.isLoggedIn = isLoggedIn;
        }
        
        @androidx.annotation.NonNull
        public final String getCacheSize() {
            return cacheSize;
        }
        
        public final boolean isLoggedIn() {
            return isLoggedIn;
        }
        
        @androidx.annotation.NonNull
        public final CacheState.Success copy(@androidx.annotation.NonNull String cacheSize, boolean isLoggedIn) {
            return new CacheState.Success(cacheSize, isLoggedIn);
        }
        
        @java.lang.Override()
        public boolean equals(@org.jetbrains.annotations.Nullable()
        java.lang.Object p0) {
            if (this == p0) {
                return true;
            }
            if (!(p0 instanceof CacheState.Success)) {
                return false;
            }
            CacheState.Success other = (CacheState.Success) p0;
            if (!Intrinsics.areEqual(cacheSize, other.cacheSize)) {
                return false;
            }
            // cacheSize is compared first, then the flag; two states differing only in isLoggedIn
            // are not equal.
            return isLoggedIn == other.isLoggedIn;
        }
        
        @java.lang.Override()
        public int hashCode() {
            // Example: cacheSize "A" hashes to 65 and Boolean.hashCode gives 1231 for true (1237
            // for false), so a logged-in state hashes to 65*31 + 1231 = 3246.
            return cacheSize.hashCode() * 31 + Boolean.hashCode(isLoggedIn);
        }
        
        @androidx.annotation.NonNull
        @java.lang.Override()
        public java.lang.String toString() {
            return "Success(cacheSize=" + cacheSize + ", isLoggedIn=" + isLoggedIn + ")";
        }
    }
    
    public static final class Loading extends CacheState {
        @androidx.annotation.NonNull
        public static final CacheState.Loading INSTANCE = new CacheState.Loading();
        
        public Loading() {
            super();
        }
        
        @java.lang.Override()
        public boolean equals(@org.jetbrains.annotations.Nullable()
        java.lang.Object p0) {
            if (this == p0) {
                return true;
            }
            // The type carries no data, so any Loading equals any other; null and other types fail
            // the instanceof check.
            if (!(p0 instanceof CacheState.Loading)) {
                return false;
            }
            return true;
        }
        
        @java.lang.Override()
        public int hashCode() {
            // A fixed constant, so every Loading hashes the same, which keeps hashCode consistent
            // with the type-only equals.
            return -491657901;
        }
        
        @androidx.annotation.NonNull
        @java.lang.Override()
        public java.lang.String toString() {
            // Prints just the type name since there are no fields to show.
            return "Loading";
        }
    }
}
