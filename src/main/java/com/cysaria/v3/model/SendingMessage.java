/*
 * Represents an outgoing chat message stored as an ORMLite row and keyed by a client-made UUID.
 * newTextMessage and newImageMessage fill partnerId, clientId, type (0 for text, 1 for image) and
 * a formatted createdAt, and the image variant also reads pixel size from the file header. ORMLite
 * uses the no-argument constructor and the getters and setters when loading rows. As an IMessage
 * it points both image URLs at the local path, decodes stored text on read and parses createdAt
 * back into a DateTime.
 */
package com.cysaria.v3.model;

import android.graphics.BitmapFactory;
import android.text.Spanned;
import android.text.SpannedString;
import android.util.Pair;

import com.cysaria.utils.TextUtils2;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.UUID;

import org.joda.time.DateTime;

import dates.DateFormats;

@DatabaseTable
public class SendingMessage implements IMessage {

    /**
     * Names for queries on these two fields; ORMLite names columns after fields by default, so
     * these must match the field names.
     */
    public static final String COLUMN_PARTNER_ID = "partnerId";
    public static final String COLUMN_CREATED_AT = "createdAt";

    /**
     * Primary key, filled with a random UUID by both factories; equals and hashCode read it
     * without a null check, so it must be set before either is used.
     */
    @DatabaseField(id = true, useGetSet = true)
    private String clientId;

    @DatabaseField(index = true, useGetSet = true)
    private long partnerId;                 // идентификатор того, с кем переписка
    @DatabaseField(useGetSet = true)
    @ChatMessage.ChatMessageType
    private int type = 0;                   // тип сообщения
    @DatabaseField(useGetSet = true)
    private String text;                    // текст сообщения
    @DatabaseField(useGetSet = true)
    private String localImageUriString;     // на устройстве
    @DatabaseField(useGetSet = true)
    private String uploadedImageUrl;        // загруженный на сервер
    @DatabaseField(useGetSet = true)
    private String createdAt;              // время создания сообщения
    @DatabaseField(useGetSet = true)
    private int imageHeight;
    @DatabaseField(useGetSet = true)
    private int imageWidth;

    public SendingMessage() {
        // for ormlite
    }

    /**
     * Создаём текстовое сообщение для отправки
     */
    public static SendingMessage newTextMessage(long partnerId, String text) {
        SendingMessage m = new SendingMessage();
        m.partnerId = partnerId;
        m.clientId = UUID.randomUUID().toString();
        // Text is stored as given; getText and getDisplayText pass it through
        // TextUtils2.decodeText on every read, and the image sizes stay 0.
        m.text = text;
        m.type = 0;
        DateTime now = new DateTime();
        // getTime parses this string back with DateTime.parse, so the format must be one that
        // method accepts.
        m.createdAt = DateFormats.DATE_TIME.format(now);
        return m;
    }

    /**
     * wh.first is taken as the rotation in degrees; it is read only when the path is non-null, and
     * then wh and wh.first must be non-null because the comparison unboxes it.
     */
    public static SendingMessage newImageMessage(long partnerId,
                                                 String localImageUriString,
                                                 Pair<Integer, Integer> wh) {
        SendingMessage m = new SendingMessage();
        m.partnerId = partnerId;
        m.clientId = UUID.randomUUID().toString();
        m.localImageUriString = localImageUriString;
        m.type = 1;
        DateTime now = new DateTime();
        m.createdAt = DateFormats.DATE_TIME.format(now);

        if (localImageUriString != null) {
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeFile reads only the header into outWidth and
            // outHeight and allocates no pixels; if decoding fails, Android sets both to -1, and
            // those values are stored.
            bmOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(localImageUriString, bmOptions);
            // For 90 or 270 the decoded sizes are swapped, as the photo shows turned. For any other
            // value they are copied as they are. For example, a 4000x3000 file with rotation 90
            // stores width 3000 and height 4000.
            if (wh.first != 90 && wh.first != 270) {
                m.imageWidth = bmOptions.outWidth;
                m.imageHeight = bmOptions.outHeight;
            } else {
                m.imageWidth = bmOptions.outHeight;
                m.imageHeight = bmOptions.outWidth;
            }
        } else {
            // Without a path the sizes are 0 and isImage later returns false.
            m.imageWidth = 0;
            m.imageHeight = 0;
        }
        return m;
    }

    public boolean isImage() {
        // Both conditions are required: a type-1 message built with a null path reports false, and
        // so does a text message given a path later.
        return this.type == 1 && getLocalImageUriString() != null;
    }

    @Override
    public boolean equals(Object o) {
        // Compares every persisted field except imageWidth and imageHeight, so messages that
        // differ only in size are equal; text is compared in its decoded form.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SendingMessage that = (SendingMessage) o;

        if (getPartnerId() != that.getPartnerId()) return false;
        if (getType() != that.getType()) return false;
        if (!getClientId().equals(that.getClientId())) return false;
        if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null)
            return false;
        if (getLocalImageUriString() != null ? !getLocalImageUriString().equals(that.getLocalImageUriString()) : that.getLocalImageUriString() != null)
            return false;
        if (getCreatedAt() != null ? !getCreatedAt().equals(that.getCreatedAt()) : that.getCreatedAt() != null)
            return false;
        return getUploadedImageUrl() != null ? getUploadedImageUrl().equals(that.getUploadedImageUrl()) : that.getUploadedImageUrl() == null;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal messages hash alike; the long partnerId is
        // folded by xoring its halves, e.g. (1L<<32)|5 gives 1^5 = 4.
        int result = getClientId().hashCode();
        result = 31 * result + (int) (getPartnerId() ^ (getPartnerId() >>> 32));
        result = 31 * result + getType();
        result = 31 * result + (getText() != null ? getText().hashCode() : 0);
        result = 31 * result + (getLocalImageUriString() != null ? getLocalImageUriString().hashCode() : 0);
        result = 31 * result + (getUploadedImageUrl() != null ? getUploadedImageUrl().hashCode() : 0);
        result = 31 * result + (getCreatedAt() != null ? getCreatedAt().hashCode() : 0);
        return result;
    }

    @Override
    public String getClientId() {
        return clientId;
    }

    @Override
    public DateTime getTime() {
        // Parses on every call; a null or unparsable createdAt makes it throw.
        return DateTime.parse(this.createdAt);
    }

    public long getPartnerId() {
        return partnerId;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text != null ? TextUtils2.decodeText(text) : null;
    }

    @Override
    public Spanned getDisplayText() {
        // A null text gives an empty SpannedString rather than null, unlike getText.
        return new SpannedString(text != null ? TextUtils2.decodeText(text) : "");
    }

    public String getUploadedImageUrl() {
        return uploadedImageUrl;
    }

    public void setClientId(String messageId) {
        this.clientId = messageId;
    }

    public void setPartnerId(long partnerId) {
        this.partnerId = partnerId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getLocalImageUriString() {
        return localImageUriString;
    }

    public String getLocalImageUriNonNull() {
        return localImageUriString == null ? "" : localImageUriString;
    }

    public void setLocalImageUriString(String localImageUriString) {
        this.localImageUriString = localImageUriString;
    }

    public void setUploadedImageUrl(String uploadedImageUrl) {
        this.uploadedImageUrl = uploadedImageUrl;
    }

    @Override
    public String toString() {
        return "SendingMessage{" +
                "clientId='" + clientId + '\'' +
                ", partnerId=" + partnerId +
                ", type=" + type +
                ", text='" + text + '\'' +
                ", localImageUriString='" + localImageUriString + '\'' +
                ", uploadedImageUrl='" + uploadedImageUrl + '\'' +
                ", createdAt='" + createdAt + '\'' +
                '}';
    }

    @Override
    public String getImageUrl() {
        // Both image URLs resolve to the local path; uploadedImageUrl plays no part here.
        return getLocalImageUriString();
    }

    @Override
    public long getId() {
        // Returns 0 for every instance; clientId is the only key this class holds.
        return 0;
    }

    @Override
    public String getHighResImageUrl() {
        return getLocalImageUriString();
    }

    @Override
    public int getImageWidth() {
        return imageWidth;
    }

    @Override
    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
