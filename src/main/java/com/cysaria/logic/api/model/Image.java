/*
 * Gson model of an image offered in several sized variants, with a color, inline thumbnail and
 * description. getImageByType picks the variant whose shorter side fits a requested size, and the
 * URL and Uri helpers expose that pick.
 */
package com.cysaria.logic.api.model;

import android.graphics.Color;
import android.net.Uri;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class Image {
    private static final float BASE_RANGE = 0.1f;
    /**
     * Requested lengths for a variant's shorter side, compared with min(height, width) in
     * getImageByType.
     */
    public static final int TYPE_HIGH = 960;
    public static final int TYPE_LOW = 48;
    public static final int TYPE_MEDIUM = 480;
    public static final int TYPE_SMALL = 120;

    @SerializedName("color")
    private String color;

    @SerializedName("description")
    private String description;

    @SerializedName("images")
    private List<ImageItem> images;

    @SerializedName("inline")
    private String thumbnail;

    public @interface ImageType {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Image image = (Image) obj;
        // All four serialized fields take part, matching hashCode.
        return !Objects.equals(this.images, image.images) || !Objects.equals(this.color, image.color) || !Objects.equals(getThumbnail(), image.getThumbnail()) || !Objects.equals(getDescription(), image.getDescription()) ? false : true;
    }

    public String getDescription() {
        return this.description;
    }

    // Widens the tolerance step by step until an image close enough to the requested size is found.
    public ImageItem getImageByType(@ImageType int type) {
        // Passes use tolerance 0.1, 0.4, 1.6, 6.4, 25.6, 102.4 and 409.6, and the first variant in
        // list order wins each pass. For type 480 with shorter sides 400 and 600, pass 0.1 rejects
        // both, then pass 0.4 accepts 600 since 120 <= 192, while 400 needs 80 <= 48.
        for (float range = 0.1f; range < 1000.0f; range *= 4.0f) {
            for (int index = 0; index < this.images.size(); index++) {
                int min = Math.min(this.images.get(index).getHeight(), this.images.get(index).getWidth());
                boolean exact = min == type;
                boolean larger = min > type && ((float) (min - type)) <= ((float) type) * range;
                // Smaller variants get a quarter of the tolerance, favoring larger ones.
                boolean smaller = min < type && ((float) (type - min)) <= (((float) type) * range) / 4.0f;
                if (exact || larger || smaller) {
                    return this.images.get(index);
                }
            }
        }
        // Falls back to the first variant, so the list must be non-empty.
        return this.images.get(0);
    }

    public Uri getImageUriByType(@ImageType int type) {
        return Uri.parse(getImageByType(type).getUrl());
    }

    public String getImageUrlByType(@ImageType int type) {
        return getImageByType(type).getUrl();
    }

    public String getThumbnail() {
        return this.thumbnail;
    }

    public int getThumbnailColor() {
        String color = this.color;
        if (color == null) {
            // Missing or unparsable colors return this fixed int.
            return -7829368;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException unused) {
            return -7829368;
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.images, this.color, getThumbnail(), getDescription());
    }
}
