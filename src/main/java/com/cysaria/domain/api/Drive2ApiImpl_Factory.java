/*
 * Creates Drive2ApiImpl instances for a Dagger graph from six Providers: a Context, ClearAuth, and
 * the authorization, user, public and image services. get() asks each Provider for its value in
 * constructor order, casts each one, and passes them to newInstance, which calls the Drive2ApiImpl
 * constructor. Each get() call builds a new Drive2ApiImpl, because this factory keeps no instance
 * of its own.
 */
package com.cysaria.domain.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import com.cysaria.domain.api.retrofit.AuthorizationService;
import com.cysaria.domain.api.retrofit.ImageService;
import com.cysaria.domain.api.retrofit.PublicService;
import com.cysaria.domain.api.retrofit.UserService;

import com.cysaria.v3.auth.domain.ClearAuth;

public final class Drive2ApiImpl_Factory implements Factory {
    /**
     * The Providers are stored without being called, so no dependency is resolved until get() asks
     * for a Drive2ApiImpl.
     */
    private final Provider contextProvider;
    private final Provider clearAuthProvider;
    private final Provider authorizationServiceProvider;
    private final Provider userServiceProvider;
    private final Provider publicServiceProvider;
    private final Provider imageServiceProvider;


    public Drive2ApiImpl_Factory(Provider contextProvider, Provider clearAuthProvider, Provider authorizationServiceProvider,
             Provider userServiceProvider, Provider publicServiceProvider, Provider imageServiceProvider) {
        this.contextProvider = contextProvider;
        this.clearAuthProvider = clearAuthProvider;
        this.authorizationServiceProvider = authorizationServiceProvider;
        this.userServiceProvider = userServiceProvider;
        this.publicServiceProvider = publicServiceProvider;
        this.imageServiceProvider = imageServiceProvider;
    }

    public static Drive2ApiImpl_Factory create(Provider contextProvider, Provider clearAuthProvider, Provider authorizationServiceProvider,
                                               Provider userServiceProvider, Provider publicServiceProvider, Provider imageServiceProvider) {
        return new Drive2ApiImpl_Factory(contextProvider, clearAuthProvider, authorizationServiceProvider,
                userServiceProvider, publicServiceProvider, imageServiceProvider);
    }

    /**
     * Because this method is static, code that already holds the six dependencies can build the
     * API object without a factory. The parameter order must match the Drive2ApiImpl constructor.
     */
    public static Drive2ApiImpl newInstance(Context context, ClearAuth clearAuth, AuthorizationService authorizationService, UserService userService, PublicService publicService, ImageService imageService) {
        return new Drive2ApiImpl(context, clearAuth, authorizationService, userService, publicService, imageService);
    }

    @Override
    public Drive2ApiImpl get() {
        // Each cast depends on its Provider yielding the type of that slot. Swapping two Providers
        // fails here with ClassCastException, not when the factory is created.
        return newInstance(
                (Context) contextProvider.get(),
                (ClearAuth) clearAuthProvider.get(),
                (AuthorizationService) authorizationServiceProvider.get(),
                (UserService) userServiceProvider.get(),
                (PublicService) publicServiceProvider.get(),
                (ImageService) imageServiceProvider.get()
        );
    }
}
