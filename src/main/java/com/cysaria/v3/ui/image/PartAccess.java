/*
 * Value holder for a single timestamp, with equality, hash and text based only on that timestamp.
 */
package com.cysaria.v3.ui.image;

public final class PartAccess extends AppUiMode {
    public final long timestamp;

    public PartAccess(long timestamp) {
        this.timestamp = timestamp;
    }

    public final int hashCode() {
        long value = this.timestamp;
        // Folds the 64-bit value into an int the same way Long.hashCode does; for example, 1L<<32
        // gives 1.
        return (int) (value ^ (value >>> 32));
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PartAccess)) {
            return false;
        }
        return this.timestamp == ((PartAccess) obj).timestamp;
    }

    public final String toString() {
        return "PartAccess(timestamp=" + this.timestamp + ")";
    }
}
