/*
 * Authentication contract: password login and social login each emit a String, alongside push
 * token registration and a synchronous authorization check. The nested Error annotation is kept at
 * runtime and carries the codes 1002 and 1403, reachable directly or through its Companion.
 */
package com.cysaria.domain.logic;

import com.cysaria.domain.api.dto.response.SocialLoginDataDto;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import rx.Observable;

public interface AuthLogic {

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Error {

        final class Companion {

            public final static int NO_SOCIAL_DATA = 1002;

            public final static int NOT_AVAILABLE_AUTH_METHOD = 1403;

            static final Companion INSTANCE = new Companion();

            private Companion() {
            }
        }

        /**
         * These constants read their values from Companion, which is the single place the numbers
         * are defined.
         */
        public final static int NO_SOCIAL_DATA = Companion.NO_SOCIAL_DATA;
        public final static int NOT_AVAILABLE_AUTH_METHOD = Companion.NOT_AVAILABLE_AUTH_METHOD;
        Companion COMPANION = Companion.INSTANCE;
    }

    Observable<String> login(String login, String password);

    Observable<String> socialLogin(String socialProvider, SocialLoginDataDto socialLoginDataDto);

    Observable<Boolean> updatePushToken(String token);

    boolean isAuthorized();
}
