package com.cysaria.logic.api.model;

import b5.b_2;

/**
 * An absent "h" or "w" reads as 0. Image.getImageByType then treats it as a zero-pixel side.
 */
public final class ImageItem {

    @b_2("h")
    private Integer height;

    @b_2("url")
    private String url;

    @b_2("w")
    private Integer width;

    public final int getHeight() {
        Integer height = this.height;
        return height != null ? height.intValue() : 0;
    }

    public final String getUrl() {
        return this.url;
    }

    public final int getWidth() {
        Integer width = this.width;
        return width != null ? width.intValue() : 0;
    }
}
