/*
 * Represents the agreement states as subclasses of an abstract base: Error with a message, Idle as
 * a singleton, and Success holding the agreement text in content. Error and Success are immutable
 * and compare, hash and print by their single String field, while Idle relies on identity, so
 * checks against it use Idle.INSTANCE.
 */
package com.dorvaria.yitu.features.mine;

import kotlin.jvm.internal.Intrinsics;

public abstract class AgreementState {
    public AgreementState() {}
    
    public static final class Error extends AgreementState {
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
        public final AgreementState.Error copy(@androidx.annotation.NonNull String message) {
            return new AgreementState.Error(message);
        }
        
        @java.lang.Override()
        public boolean equals(@org.jetbrains.annotations.Nullable()
        java.lang.Object p0) {
            // Same-reference shortcut; null fails the instanceof test below and yields false.
            if (this == p0) {
                return true;
            }
            if (!(p0 instanceof AgreementState.Error)) {
                return false;
            }
            AgreementState.Error other = (AgreementState.Error) p0;
            if (!Intrinsics.areEqual(message, other.message)) {
                return false;
            }
            return true;
        }
        
        @java.lang.Override()
        public int hashCode() {
            // Hashing only message keeps hashCode consistent with equals; a null message would
            // throw here even though equals would accept it.
            return message.hashCode();
        }
        
        @androidx.annotation.NonNull
        @java.lang.Override()
        public java.lang.String toString() {
            return "Error(message=" + message + ")";
        }
    }
    
    public static final class Idle extends AgreementState {
        /**
         * No equals override, so only this shared instance compares equal to itself; a separately
         * constructed Idle is a different state by identity.
         */
        @androidx.annotation.NonNull
        public static final AgreementState.Idle INSTANCE = new AgreementState.Idle();
        
        public Idle() {
            super();
        }
    }
    
    public static final class Success extends AgreementState {
        @androidx.annotation.NonNull
        public final String content;
        
        public Success(@androidx.annotation.NonNull String content) {
            super();
            // The text is stored exactly as given, with no trimming or length check.
            this.content = content;
        }
        
        @androidx.annotation.NonNull
        public final String getContent() {
            return content;
        }
        
        @androidx.annotation.NonNull
        public final AgreementState.Success copy(@androidx.annotation.NonNull String content) {
            return new AgreementState.Success(content);
        }
        
        @java.lang.Override()
        public boolean equals(@org.jetbrains.annotations.Nullable()
        java.lang.Object p0) {
            if (this == p0) {
                return true;
            }
            if (!(p0 instanceof AgreementState.Success)) {
                return false;
            }
            AgreementState.Success other = (AgreementState.Success) p0;
            if (!Intrinsics.areEqual(content, other.content)) {
                return false;
            }
            return true;
        }
        
        @java.lang.Override()
        public int hashCode() {
            return content.hashCode();
        }
        
        @androidx.annotation.NonNull
        @java.lang.Override()
        public java.lang.String toString() {
            // The whole content text is embedded, so a long agreement yields an equally long
            // string.
            return "Success(content=" + content + ")";
        }
    }
}
