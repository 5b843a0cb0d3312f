/*
 * Immutable holder for data from a social login provider: access token, email, token lifetime and
 * provider user id. Gson maps these fields to snake_case JSON keys.
 */
package com.cysaria.domain.api.dto.response;

import com.google.gson.annotations.SerializedName;

public final class SocialLoginDataDto {
    @SerializedName("access_token")
    private final String accessToken;

    @SerializedName("email")
    private final String email;

    @SerializedName("expires_in")
    private final Long expiresIn;

    @SerializedName("user_id")
    private final String userId;

    /**
     * Argument order differs from field order: expiresIn comes second and email last. expiresIn is
     * boxed, so it may be null.
     */
    public SocialLoginDataDto(String accessToken, Long expiresIn, String userId, String email) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
        this.userId = userId;
        this.email = email;
    }

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final String getEmail() {
        return this.email;
    }

    public final Long getExpiresIn() {
        return this.expiresIn;
    }

    public final String getUserId() {
        return this.userId;
    }
}
