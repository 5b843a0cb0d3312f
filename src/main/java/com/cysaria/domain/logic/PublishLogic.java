package com.cysaria.domain.logic;

import publish.PublishEvent;

import com.cysaria.domain.model.PostPublishState;
import com.cysaria.v3.model.SnapModel;
import com.cysaria.v3.mvp.model.PostTemplateModel;

import java.util.List;

import kotlin.Pair;

import kotlinx.coroutines.flow.f_2;

import rx.Observable;

/**
 * Posts are keyed by postType and postId. Methods that take a Pair expect the same two values,
 * type first.
 */
public interface PublishLogic {

    f_2 savedPostFlow(int postType, long postId, boolean useCache);

    PostTemplateModel getSavedPost(int postType, long postId, boolean useCache);

    PostPublishState getPostPublishState(int postType, long postId);

    Observable<PostPublishState> observerPostPublishState();

    boolean isPostPublishing(int postType, long postId);

    boolean schedulePostPublish(int postType, long postId);

    void abort(@PostTemplateModel.PostType int postType, long postId);

    void clearPost(Pair<Integer, Long> postKey);

    /**
     * price is a boxed Integer, so null is accepted.
     */
    void updatePostCarFields(Pair<Integer, Long> postKey, Pair<Integer, String> car, Pair<Integer, String> generation, String title, Integer price, boolean isCarPost);

    void updatePostDetails(Pair<Integer, Long> postKey, boolean commentsDisabled, boolean hidden);

    /**
     * isPositive is boxed, so it can be null alongside hasFeedback.
     */
    void updatePostFeedback(Pair<Integer, Long> postKey, boolean hasFeedback, Boolean isPositive, String pros, String cons);

    void updatePostPrimaryFields(Pair<Integer, Long> postKey, String title, String text, List<String> images);

    void updatePostTargeting(Pair<Integer, Long> postKey, String targeting);

    /**
     * Snap methods take no post key, unlike the post methods above.
     */
    void updateSnapAlbumInfo(boolean isNewAlbum, boolean isPrivate, String albumTitle, String albumDescription, boolean isDefault);

    void updateSnapComment(String comment);

    void updateSnapImage(String imagePath);

    String getSuffixForSavedPost(int postType, long postId);

    boolean cancelAllPostPublish();

    boolean cancelPostPublish(int postType, long postId);

    f_2 snapFlow();

    SnapModel getTempSnap();

    Observable<PublishEvent> startSnapPublishing();

    Observable<PublishEvent> startPostPublishing(int postType, long postId);

    void publish(@PostTemplateModel.PostType int postType, long postId);
}
