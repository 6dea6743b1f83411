/*
 * Represents the policy states as subclasses of an abstract base: Error with a message, Idle as a
 * singleton, and Success holding the policy text in content. Error and Success are immutable and
 * compare, hash and print by their single String field, while Idle relies on identity, so checks
 * against it use Idle.INSTANCE.
 */
package com.dorvaria.yitu.features.mine;

import kotlin.jvm.internal.Intrinsics;

public abstract class PolicyState {
    public PolicyState() {}
    
    public static final class Error extends PolicyState {
        @androidx.annotation.NonNull
        public final String message;
        
        public Error(@androidx.annotation.NonNull String message) {
            super();
            // Stored without checks; equality and hashing depend on this text alone.
            this.message = message;
        }
        
        @androidx.annotation.NonNull
        public final String getMessage() {
            return message;
        }
        
        @androidx.annotation.NonNull
        public final PolicyState.Error copy(@androidx.annotation.NonNull String message) {
            return new PolicyState.Error(message);
        }
        
        @java.lang.Override()
        public boolean equals(@org.jetbrains.annotations.Nullable()
        java.lang.Object p0) {
            // Same-reference shortcut; null fails the instanceof test below and yields false.
            if (this == p0) {
                return true;
            }
            if (!(p0 instanceof PolicyState.Error)) {
                return false;
            }
            PolicyState.Error other = (PolicyState.Error) p0;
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
    
    public static final class Idle extends PolicyState {
        /**
         * No equals override, so only this shared instance equals itself; a separately constructed
         * Idle does not.
         */
        @androidx.annotation.NonNull
        public static final PolicyState.Idle INSTANCE = new PolicyState.Idle();
        
        public Idle() {
            super();
        }
    }
    
    public static final class Success extends PolicyState {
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
        public final PolicyState.Success copy(@androidx.annotation.NonNull String content) {
            // One-field copy, equivalent to calling the constructor directly.
            return new PolicyState.Success(content);
        }
        
        @java.lang.Override()
        public boolean equals(@org.jetbrains.annotations.Nullable()
        java.lang.Object p0) {
            if (this == p0) {
                return true;
            }
            if (!(p0 instanceof PolicyState.Success)) {
                return false;
            }
            PolicyState.Success other = (PolicyState.Success) p0;
            if (!Intrinsics.areEqual(content, other.content)) {
                return false;
            }
            return true;
        }
        
        @java.lang.Override()
        public int hashCode() {
            // Hashing only content keeps hashCode consistent with equals; a null content would
            // throw here although equals accepts nulls.
            return content.hashCode();
        }
        
        @androidx.annotation.NonNull
        @java.lang.Override()
        public java.lang.String toString() {
            // The whole content text is embedded, so a long policy yields an equally long string.
            return "Success(content=" + content + ")";
        }
    }
}
