/*
 * Gson model of a chat message implementing AbstractMessage. Its size and image Uri come from the
 * attached image, or from the gift image when there is none, always using the 480 variant; text
 * comes from parsing the HTML body and flattening it to a plain string.
 */
package com.cysaria.logic.api.model;

import html.HtmlParser;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import com.google.gson.annotations.SerializedName;

import com.cysaria.domain.model.AbstractMessage;

import org.joda.time.DateTime;

public class Message implements AbstractMessage {

    @SerializedName("clientId")
    private String clientId;

    @SerializedName("reply")
    private boolean fromPartner;

    @SerializedName("gift")
    private Image giftImage;

    @SerializedName("html")
    private String htmlContent;

    @SerializedName("id")
    private long id;

    @SerializedName("image")
    private Image image;

    @SerializedName("timestamp")
    private long timeMillis;

    /**
     * Returns 0 when neither image nor gift image is set, so getHeight and getWidth report 0 for
     * text-only messages.
     */
    private int getImageHeightOrWidth(boolean height) {
        ImageItem imageByType;
        Image image = this.image;
        if (image != null) {
            imageByType = image.getImageByType(480);
        } else {
            Image giftImage = this.giftImage;
            if (giftImage != null) {
                imageByType = giftImage.getImageByType(480);
            } else {
                imageByType = null;
            }
        }
        if (imageByType != null) {
            if (height) {
                return imageByType.getHeight();
            }
            return imageByType.getWidth();
        }
        return 0;
    }

    private Spanned parseMessage(String html) {
        // API 24 and newer go through HtmlParser; older versions use the framework's Html.fromHtml
        // directly.
        if (Build.VERSION.SDK_INT >= 24) {
            return HtmlParser.fromHtml(html);
        }
        return Html.fromHtml(html);
    }

    @Override
    public String getClientId() {
        return this.clientId;
    }

    public Image getGiftImage() {
        return this.giftImage;
    }

    @Override
    public int getHeight() {
        return getImageHeightOrWidth(true);
    }

    public String getHtmlContent() {
        return this.htmlContent;
    }

    public long getId() {
        return this.id;
    }

    public Image getImage() {
        return this.image;
    }

    @Override
    public Uri getImageUri(Context context) {
        Image image = this.image;
        if (image != null) {
            return image.getImageUriByType(480);
        }
        Image giftImage = this.giftImage;
        if (giftImage != null) {
            return giftImage.getImageUriByType(480);
        }
        // Returns null when the message carries no image of either kind.
        return null;
    }

    public String getItemId() {
        // The id as a decimal string, e.g. 42 becomes "42"; getTextId returns the same value.
        return String.valueOf(getId());
    }

    @Override
    public String getText() {
        String html = this.htmlContent;
        // A missing HTML body yields null text rather than an empty string.
        if (html == null) {
            return null;
        }
        // toString drops the spans, so formatting such as links or bold is lost and only the
        // characters remain.
        return parseMessage(html).toString();
    }

    public String getTextId() {
        return String.valueOf(getId());
    }

    @Override
    public DateTime getTime() {
        // The timestamp is read as epoch milliseconds and placed in the default time zone.
        return new DateTime(this.timeMillis);
    }

    @Override
    public int getWidth() {
        return getImageHeightOrWidth(false);
    }

    public boolean isFromPartner() {
        return this.fromPartner;
    }
}
