package web;

import android.os.Bundle;

import com.cysaria.v3.model.GalleryContent;

/**
 * What a web screen asks its presenter: the page to open, the saved page state, the preloading page
 * for a URL and the gallery behind a link.
 */
public interface WebDataSource {
    String getBaseUrl();

    Bundle getState();

    String getPreLoadingPage(String targetUrl);

    GalleryContent getGalleryContent(String source, int targetPosition);

    boolean isLoggedIn();
}
