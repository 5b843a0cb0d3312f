/*
 * String keys for the kinds of post; only constants, with the private constructor leaving INSTANCE
 * as the single object.
 */
package com.cysaria.domain.api.dto.response;

public final class PostType {

    private PostType() {
    }

    public final static PostType INSTANCE = new PostType();

    public final static String USER_POST = "userPost";

    public final static String PHOTO_POST = "photoPost";

    public final static String MARKET_POST = "market";

    public final static String CAR_POST = "carPost";
}
