/*
 * ORMLite table entity for one chat message. The API constructor turns a Message and partner id
 * into flat columns: text or image by whether html content is present, image links and size from
 * two image types, an optional gift link and the time in whole seconds. ORMLite then reads and
 * writes most columns through the getters and setters, and the display side reads them back,
 * turning html into a Spanned and seconds back into a DateTime. equals and hashCode cover every
 * persisted column except giftImageUrl.
 */
package com.cysaria.v3.model;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;

import com.cysaria.logic.api.model.ImageItem;
import com.cysaria.logic.api.model.Message;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import html.HtmlParser;

import org.joda.time.DateTime;

@DatabaseTable
public class ChatMessage implements IMessage {

  /**
   * Shared instance from the no-arg constructor: id and partnerId 0, type TYPE_TEXT, every string
   * null.
   */
  public static final ChatMessage EMPTY = new ChatMessage();

  public static final String COLUMN_ID = "id";

  /**
   * Primary key; with useGetSet ORMLite goes through getId and setId rather than the field.
   */
  @DatabaseField(id = true, useGetSet = true)
  private long id;

  public static final String COLUMN_TIMESTAMP = "timeMillis";

  /**
   * Holds seconds, not milliseconds: the constructor divides by 1000 and getTime multiplies back.
   */
  @DatabaseField(columnName = COLUMN_TIMESTAMP, useGetSet = true)
  private long timeMillis;

  /**
   * No useGetSet here, so ORMLite reads and writes this field directly.
   */
  @DatabaseField
  private boolean fromPartner;

  public static final String COLUMN_PARTNER_ID = "partnerId";
  /**
   * Indexed column; its default name, the field name, equals COLUMN_PARTNER_ID.
   */
  @DatabaseField(index = true, useGetSet = true)
  private long partnerId;

  @DatabaseField(useGetSet = true)
  private String htmlContent;

  public @interface ChatMessageType {}

  /**
   * These are the only two values the constructor assigns to type; setType accepts any int.
   */
  public static final int TYPE_TEXT = 0;
  public static final int TYPE_IMAGE = 1;

  @ChatMessageType
  @DatabaseField(useGetSet = true)
  private int type = TYPE_TEXT;

  @DatabaseField(useGetSet = true)
  private String giftImageUrl;

  @DatabaseField(useGetSet = true)
  private String imageUrl;

  @DatabaseField(useGetSet = true)
  private String imageHighResUrl;

  @DatabaseField(useGetSet = true)
  private String imageThumbnail;

  @DatabaseField(useGetSet = true)
  private int imageThumbnailColor;

  @DatabaseField(useGetSet = true)
  private int imageWidth;

  @DatabaseField(useGetSet = true)
  private int imageHeight;

  @DatabaseField(useGetSet = true)
  private String clientId;

  /**
   * No-arg constructor that ORMLite uses to create an instance before filling it from a row.
   */
  public ChatMessage() {

  }

  public ChatMessage(Message message, long partnerId) {
    id = message.getId();
    fromPartner = message.isFromPartner();
    this.partnerId = partnerId;

    // Without html content the field stays null, which getDisplayText turns into empty text.
    if (message.getHtmlContent() != null) {
      htmlContent = message.getHtmlContent();
    }

    // a message without html content is treated as an image message
    if (message.getHtmlContent() == null || message.getHtmlContent().isEmpty()) {
      type = TYPE_IMAGE;
    } else {
      type = TYPE_TEXT;
    }

    // Image columns are filled only for image messages that carry an image; otherwise they keep
    // null and 0, so getImageUrl returns null.
    if (type == TYPE_IMAGE && message.getImage() != null) {
      // Width, height and the plain link come from the type 480 item; only the high-resolution
      // link comes from the type 960 item.
      ImageItem lowResImage = message.getImage().getImageByType(480);
      ImageItem highResImage = message.getImage().getImageByType(960);

      imageUrl = lowResImage.getUrl();
      imageHighResUrl = highResImage.getUrl();
      imageHeight = lowResImage.getHeight();
      imageWidth = lowResImage.getWidth();
      imageThumbnail = message.getImage().getThumbnail();
      imageThumbnailColor = message.getImage().getThumbnailColor();
    }

    // The gift link is set whatever the message type, from the gift image's type 480 item.
    if (message.getGiftImage() != null) {
      giftImageUrl = message.getGiftImage().getImageByType(480).getUrl();
    }

    // Integer division drops the sub-second part: a time of 12345 ms is stored as 12.
    timeMillis = message.getTime().getMillis() / 1000;
    clientId = message.getClientId();
  }

  @Override
  public long getId() {
    return id;
  }

  public long getTimeMillis() {
    return timeMillis;
  }

  @Override
  public DateTime getTime() {
    // Seconds back to milliseconds: 12 becomes 12000, so up to 999 ms of the original time is
    // lost.
    return new DateTime().withMillis(getTimeMillis() * 1000L);
  }

  public boolean isFromPartner() {
    return fromPartner;
  }

  public long getPartnerId() {
    return partnerId;
  }

  public int getType() {
    return type;
  }

  @Override
  public String getClientId() {
    return clientId;
  }

  public void setClientId(String clientId) {
    this.clientId = clientId;
  }

  @Override
  public String getHighResImageUrl() {
    // Falls back to the low-resolution link when no high-resolution one was stored.
    return imageHighResUrl == null ? imageUrl : imageHighResUrl;
  }

  @Override
  public Spanned getDisplayText() {
    // Only null short-circuits; an empty string still goes to parseMessage.
    if (htmlContent == null) {
      return new SpannedString("");
    }
    return parseMessage(htmlContent);
  }

  public String getHtmlContent() {
    return htmlContent;
  }

  @Override
  public String getImageUrl() {
    return imageUrl;
  }

  public String getGiftImageUrl() {
    return giftImageUrl;
  }

  public int getImageThumbnailColor() {
    return imageThumbnailColor;
  }

  public String getImageThumbnail() {
    return imageThumbnail;
  }

  @Override
  public int getImageWidth() {
    return imageWidth;
  }

  @Override
  public int getImageHeight() {
    return imageHeight;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setTimeMillis(long timeMillis) {
    this.timeMillis = timeMillis;
  }

  public void setFromPartner(boolean fromPartner) {
    this.fromPartner = fromPartner;
  }

  public void setPartnerId(long partnerId) {
    this.partnerId = partnerId;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setHtmlContent(String htmlContent) {
    this.htmlContent = htmlContent;
  }

  public void setGiftImageUrl(String giftImageUrl) {
    this.giftImageUrl = giftImageUrl;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public String getImageHighResUrl() {
    return imageHighResUrl;
  }

  public void setImageHighResUrl(String imageHighResUrl) {
    this.imageHighResUrl = imageHighResUrl;
  }

  public void setImageThumbnail(String imageThumbnail) {
    this.imageThumbnail = imageThumbnail;
  }

  public void setImageThumbnailColor(int imageThumbnailColor) {
    this.imageThumbnailColor = imageThumbnailColor;
  }

  public void setImageWidth(int imageWidth) {
    this.imageWidth = imageWidth;
  }

  public void setImageHeight(int imageHeight) {
    this.imageHeight = imageHeight;
  }

  private Spanned parseMessage(final String html) {
    // API level 24 and above uses HtmlParser; older levels use the single-argument Html.fromHtml.
    if (Build.VERSION.SDK_INT >= 24) {
      return HtmlParser.fromHtml(html);
    }
    return Html.fromHtml(html);
  }

  @Override
  public boolean equals(final Object other) {
    if (this == other) return true;
    // getClass comparison, not instanceof, so a subclass instance is never equal to a ChatMessage.
    if (other == null || getClass() != other.getClass()) return false;

    final ChatMessage message = (ChatMessage) other;

    if (getId() != message.getId()) return false;
    if (getTimeMillis() != message.getTimeMillis()) return false;
    if (getImageWidth() != message.getImageWidth()) return false;
    if (getImageHeight() != message.getImageHeight()) return false;
    if (getPartnerId() != message.getPartnerId()) return false;
    if (getType() != message.getType()) return false;
    if (isFromPartner() != message.isFromPartner()) return false;
    if (getImageThumbnailColor() != message.getImageThumbnailColor()) return false;
    // Strings compare null-safely: two nulls match, null against non-null does not; giftImageUrl
    // takes no part.
    if (getHtmlContent() != null ? !getHtmlContent().equals(message.getHtmlContent()) : message.getHtmlContent() != null)
      return false;
    if (getClientId() != null ? !getClientId().equals(message.getClientId()) : message.getClientId() != null)
      return false;
    if (getImageUrl() != null ? !getImageUrl().equals(message.getImageUrl()) : message.getImageUrl() != null)
      return false;
    if (getImageHighResUrl() != null ? !getImageHighResUrl().equals(message.getImageHighResUrl()) : message.getImageHighResUrl() != null)
      return false;

    return getImageThumbnail() != null ? getImageThumbnail().equals(message.getImageThumbnail()) : message.getImageThumbnail() == null;
  }

  @Override
  public int hashCode() {
    // Each long is folded by XOR of its high and low 32 bits; the fields match those equals
    // compares, so equal messages hash alike.
    int result = (int) (getId() ^ (getId() >>> 32));
    result = 31 * result + (int) (getTimeMillis() ^ (getTimeMillis() >>> 32));
    result = 31 * result + (isFromPartner() ? 1 : 0);
    result = 31 * result + (getHtmlContent() != null ? getHtmlContent().hashCode() : 0);
    result = 31 * result + (getClientId() != null ? getClientId().hashCode() : 0);
    result = 31 * result + (getImageUrl() != null ? getImageUrl().hashCode() : 0);
    result = 31 * result + (getImageHighResUrl() != null ? getImageHighResUrl().hashCode() : 0);
    result = 31 * result + (getImageThumbnail() != null ? getImageThumbnail().hashCode() : 0);
    result = 31 * result + getImageThumbnailColor();
    result = 31 * result + getType();
    result = 31 * result + getImageWidth();
    result = 31 * result + getImageHeight();
    result = 31 * result + (int) (getPartnerId() ^ (getPartnerId() >>> 32));
    return result;
  }

  @Override
  public String toString() {
    // Lists every persisted field except partnerId.
    return "ChatMessage{"
        + "id=" + id
        + ", timeMillis=" + timeMillis
        + ", fromPartner=" + fromPartner
        + ", htmlContent='" + htmlContent + '\''
        + ", type='" + type + '\''
        + ", giftImageUrl='" + giftImageUrl + '\''
        + ", imageUrl='" + imageUrl + '\''
        + ", highResUrl='" + imageHighResUrl + '\''
        + ", imageThumbnail='" + imageThumbnail + '\''
        + ", imageThumbnailColor=" + imageThumbnailColor
        + ", imageWidth=" + imageWidth
        + ", imageHeight=" + imageHeight
        + ", clientId=" + clientId
        + '}';
  }
}
