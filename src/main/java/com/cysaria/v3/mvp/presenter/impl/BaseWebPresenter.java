/*
 * Abstract base for presenters behind a web page: it keeps AuthPresenter's login handling and
 * answers WebDataSource calls by delegating gallery and preloader requests to the injected
 * Drive2Logic. Subclasses must supply getBaseUrl.
 */
package com.cysaria.v3.mvp.presenter.impl;

import android.os.Bundle;

import com.cysaria.domain.logic.AuthLogic;
import com.cysaria.domain.logic.Drive2Logic;
import com.cysaria.v3.model.GalleryContent;
import com.cysaria.v3.mvp.core.AuthPresenter;
import com.cysaria.v3.mvp.core.MvpView;

import web.WebDataSource;

import java.util.List;

public abstract class BaseWebPresenter<T extends MvpView> extends AuthPresenter<T>
        implements WebDataSource {

    private final Drive2Logic drive2Logic;

    public BaseWebPresenter(AuthLogic authLogic, Drive2Logic drive2Logic) {
        super(authLogic);
        this.drive2Logic = drive2Logic;
    }

    @Override
    public GalleryContent getGalleryContent(String source, int targetPosition) {
        return drive2Logic.getGalleryContent(source, targetPosition);
    }

    @Override
    public String getPreLoadingPage(String targetUrl) {
        // Reads the authorization state at call time, so the preloader follows whether the user is
        // logged in at that moment.
        return drive2Logic.getPreLoaderForUrl(targetUrl, getAuthLogic().isAuthorized());
    }

    /**
     * This overload bypasses Drive2Logic and wraps the list and positions as given.
     */
    public GalleryContent getGalleryContent(List<String> urls, int targetPosition, int firstNoZoomablePosition) {
        return new GalleryContent(urls, targetPosition, firstNoZoomablePosition);
    }

    @Override
    public abstract String getBaseUrl();

    @Override
    public Bundle getState() {
        // Returns null for every instance unless a subclass overrides it.
        return null;
    }
}
