/*
 * Gson model of one image variant with its URL and dimensions. Width and height are boxed so
 * absent JSON fields stay null, and the getters report those as 0.
 */
package com.cysaria.logic.api.model;

import com.google.gson.annotations.SerializedName;

public final class ImageItem {

    @SerializedName("h")
    private Integer height;

    @SerializedName("url")
    private String url;

    @SerializedName("w")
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
