/*
 * Holds an immutable user id together with the blocked flag to send for that user, and exposes
 * both through getters.
 */
package com.cysaria.domain.api.dto.request;

public final class BlockUserRequest {
    private final long userId;
    private final boolean isBlocked;


    public BlockUserRequest(long userId, boolean isBlocked) {
        this.userId = userId;
        this.isBlocked = isBlocked;
    }

    public final long getUserId() {
        return this.userId;
    }

    public final boolean isBlocked() {
        return this.isBlocked;
    }
}
