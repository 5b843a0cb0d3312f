/*
 * Common abstract parent of the image selector's UI events.
 */
package com.cysaria.v3.ui.image;

import event.UiEvent;

public abstract class ImageSelectorEvent implements UiEvent {
}
