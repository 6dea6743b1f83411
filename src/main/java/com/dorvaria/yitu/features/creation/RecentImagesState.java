/*
 * Represents the loading of a user's recent images: Idle before any result, Success holding the
 * list of UserRecentImageDTO entries, and Error holding a message. Subclasses pass null to the
 * base's marker constructor, which forwards to the empty constructor, so all data lives in the
 * subclasses.
 */
package com.dorvaria.yitu.features.creation;

import com.dorvaria.yitu.data.model.UserRecentImageDTO;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class RecentImagesState {

    public static final class Idle extends RecentImagesState {
        /**
         * Idle does not override equals, so two Idle objects are equal only when they are the same
         * object; sharing INSTANCE keeps comparisons meaningful.
         */
        public static final Idle INSTANCE = new Idle();

        public Idle() { super(null); }
    }

    public static final class Success extends RecentImagesState {

        public final List<UserRecentImageDTO> images;

        public Success(List<UserRecentImageDTO> images) {
            super(null);
            // The list must not be null, and it is stored as the same reference, so changes its
            // owner makes to it show through getImages.
            Intrinsics.checkNotNullParameter(images, "images");
            this.images = images;
        }

        public List<UserRecentImageDTO> getImages() {
            return images;
        }

        public Success copy(List<UserRecentImageDTO> images) {
            Intrinsics.checkNotNullParameter(images, "images");
            return new Success(images);
        }

        @Override
        public String toString() {
            return "Success(images=" + images + ")";
        }

        @Override
        public int hashCode() {
            // Hash and equality come from the list itself, so two Success states whose lists hold
            // equal elements in the same order match, since List.equals compares element by
            // element.
            return images.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Success)) return false;
            Success that = (Success) other;
            return images.equals(that.images);
        }
    }

    public static final class Error extends RecentImagesState {

        public final String message;

        public Error(String message) {
            super(null);
            Intrinsics.checkNotNullParameter(message, "message");
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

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

    public RecentImagesState(DefaultConstructorMarker marker) {
        this();
    }

    public RecentImagesState() {
    }
}
