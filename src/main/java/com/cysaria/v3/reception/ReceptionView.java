/*
 * Marker view type for the reception screen; it adds nothing to MvpView.
 */
package com.cysaria.v3.reception;

import com.cysaria.v3.mvp.core.MvpView;

public interface ReceptionView extends MvpView {
}
