/*
 * Converts a PostTemplateModel into the request body for creating a post, with the JSON key of
 * each field set by @SerializedName. The constructor reads each template value once into a final
 * field. It turns the no-car marker and disabled feedback into nulls and converts the publish date
 * into epoch seconds. Only photos and postType have getters, and toString prints every field.
 */
package com.cysaria.domain.api.dto.request;

import com.google.gson.annotations.SerializedName;

import com.cysaria.v3.mvp.model.PostTemplateModel;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class CreatePostDto {
    @SerializedName("kind")
    private final String postType;
    @SerializedName("title")
    private final String title;
    @SerializedName("text")
    private final String text;
    @SerializedName("carId")
    private final Long carId;
    @SerializedName("typeId")
    private final Integer typeId;
    @SerializedName("photos")
    private final List<String> photos;
    @SerializedName("visible")
    private final boolean visible;
    @SerializedName("commentsAllowed")
    private final boolean commentsAllowed;
    @SerializedName("mileage")
    private final Integer mileage;
    @SerializedName("mileageUnit")
    private final String mileageUnit;
    @SerializedName("cost")
    private final Integer cost;
    @SerializedName("costCurrency")
    private final String costCurrency;
    /**
     * Whole seconds since the epoch, or null when the template has no publish date.
     */
    @SerializedName("date")
    private final Long publishDateSeconds;
    @SerializedName("feedback")
    private final FeedbackDto feedback;
    @SerializedName("targeting")
    private final String targeting;

    public CreatePostDto(PostTemplateModel response) {
        // Type 0 maps to "userPost", and every other value, not only 1, maps to "carPost".
        postType = response.getType() == 0 ? "userPost" : "carPost";
        title = response.getTitle();
        text = response.getBody();
        // A carId of -1 means no car and becomes null rather than -1. Any other id is boxed
        // unchanged.
        carId = response.getCarId() == -1 ? null : response.getCarId();
        typeId = response.getRecordTypeId();
        photos = response.getServerPhotoUrls();
        visible = response.isPublic();
        commentsAllowed = response.isCommentsAllowed();
        mileage = response.getMileage();
        mileageUnit = response.getMileageCode();
        cost = response.getPrice();
        costCurrency = response.getCurrencyCode();
        if (response.getPublishDate() != null) {
            // Joda parses the date string, and the instant is converted to seconds by integer
            // division, dropping the milliseconds: 1,700,000,000,999 ms becomes 1,700,000,000. A
            // string Joda cannot parse throws IllegalArgumentException out of the constructor.
            publishDateSeconds = DateTime.parse(response.getPublishDate()).withZone(DateTimeZone.UTC).getMillis() / 1000;
        } else {
            publishDateSeconds = null;
        }
        // Feedback is built only when it is both enabled and provided. If either flag is false the
        // field stays null, even if the company or body text is set.
        if (response.getFeedbackEnabled() && response.getFeedbackProvided()) {
            String feedbackComp = response.getFeedbackCompany();
            String feedbackTxt = response.getFeedbackBody();
            String feedbackKind = response.getFeedbackKind();
            feedback = new FeedbackDto(feedbackComp, feedbackKind, feedbackTxt);
        } else {
            feedback = null;
        }
        // Both branches leave targeting equal to the template value, null included.
        if (response.getTargeting() != null) {
            targeting = response.getTargeting();
        } else {
            targeting = null;
        }
    }


    /**
     * Returns the same list reference the constructor stored from the template.
     */
    public List<String> getPhotos() {
        return this.photos;
    }


    public String getPostType() {
        return this.postType;
    }


    @Override
    public String toString() {
        // Title, text, mileageUnit, costCurrency and targeting are printed in single quotes, while
        // postType is printed unquoted. Null fields print as "null".
        StringBuilder sb = new StringBuilder("CreatePostDto{postType=");
        sb.append(this.postType);
        sb.append(", title='");
        sb.append(this.title);
        sb.append("', text='");
        sb.append(this.text);
        sb.append("', carId=");
        sb.append(this.carId);
        sb.append(", typeId=");
        sb.append(this.typeId);
        sb.append(", photos=");
        sb.append(this.photos);
        sb.append(", visible=");
        sb.append(this.visible);
        sb.append(", commentsAllowed=");
        sb.append(this.commentsAllowed);
        sb.append(", mileage=");
        sb.append(this.mileage);
        sb.append(", mileageUnit='");
        sb.append(this.mileageUnit);
        sb.append("', cost=");
        sb.append(this.cost);
        sb.append(", costCurrency='");
        sb.append(this.costCurrency);
        sb.append("', publishDateSeconds=");
        sb.append(this.publishDateSeconds);
        sb.append(", feedback=");
        sb.append(this.feedback);
        sb.append(", targeting='");
        sb.append(this.targeting);
        sb.append("'}");
        return sb.toString();
    }

}
