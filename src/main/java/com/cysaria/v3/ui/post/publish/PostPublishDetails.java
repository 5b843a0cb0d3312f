/*
 * Immutable value that pairs whether comments are enabled with whether a post is public; equality,
 * hashing and text all use both flags.
 */
package com.cysaria.v3.ui.post.publish;

public final class PostPublishDetails {
    public final boolean isCommentsEnabled;
    public final boolean isPublic;

    public PostPublishDetails(boolean isCommentsEnabled, boolean isPublic) {
        this.isCommentsEnabled = isCommentsEnabled;
        this.isPublic = isPublic;
    }

    /**
     * Uses the values of Boolean.hashCode, 1231 for true and 1237 for false, combined as
     * first*31+second; for example true,false gives 1231*31+1237 = 39398.
     */
    public int hashCode() {
        int result;
        int hashCode;
        if (isCommentsEnabled) {
            result = 1231;
        } else {
            result = 1237;
        }
        int shifted = result * 31;
        if (isPublic) {
            hashCode = 1231;
        } else {
            hashCode = 1237;
        }
        return shifted + hashCode;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PostPublishDetails)) {
            return false;
        }
        return isCommentsEnabled == ((PostPublishDetails) obj).isCommentsEnabled && isPublic == ((PostPublishDetails) obj).isPublic;
    }

    public String toString() {
        return "PostPublishDetails(isCommentsEnabled=" + isCommentsEnabled + ", isPublic=" + isPublic + ")";
    }
}
