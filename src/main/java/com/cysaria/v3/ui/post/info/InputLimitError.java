/*
 * Value type for an input limit that holds only the maximum, so two errors with the same limit
 * compare equal.
 */
package com.cysaria.v3.ui.post.info;

import app.util.SharedUtils;

public final class InputLimitError {
    public final int maxValue;

    public InputLimitError(int i) {
        this.maxValue = i;
    }

    public String toString() {
        return SharedUtils.appendIntAndString(new StringBuilder("InputLimitError(maxValue="), maxValue, ")");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InputLimitError)) {
            return false;
        }
        return maxValue == ((InputLimitError) obj).maxValue;
    }

    /**
     * The limit itself is the hash, which stays consistent with equals.
     */
    public int hashCode() {
        return maxValue;
    }
}
