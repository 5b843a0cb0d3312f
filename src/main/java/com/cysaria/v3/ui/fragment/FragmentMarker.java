package com.cysaria.v3.ui.fragment;

import kotlin.Pair;

/**
 * The host of web fragments: it is asked first what to do with a link the page opens.
 */
public interface FragmentMarker {
    /** Whether the host handled the link, and the link's type. */
    Pair<Boolean, Integer> parseUrl(String url);
}
