/*
 * Selector event for a rejected image size, carrying its height and width.
 */
package com.cysaria.v3.ui.image;

public abstract class ImageSizeError extends ImageSelectorEvent {
    public abstract int getHeight();

    public abstract int getWidth();
}
