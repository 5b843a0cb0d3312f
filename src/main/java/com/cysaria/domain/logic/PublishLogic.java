/*
 * Contract for drafting and publishing posts and snaps. Post drafts are keyed by post type and
 * post id, passed either as two arguments or as a kotlin Pair, and are edited field by field
 * through the update methods. Snaps use a single temporary draft with no key. State is exposed
 * both as coroutine Flows of the saved draft or snap and as RxJava Observables of publish state
 * and results.
 */
package com.cysaria.domain.logic;

import publish.PublishResult;

import com.cysaria.domain.model.PostPublishState;
import com.cysaria.v3.model.SnapModel;
import com.cysaria.v3.mvp.model.PostTemplateModel;

import java.util.List;

import kotlin.Pair;

import kotlinx.coroutines.flow.Flow;

import rx.Observable;

public interface PublishLogic {

    Flow<PostTemplateModel> savedPostFlow(int postType, long postId, boolean useCache);

    PostTemplateModel getSavedPost(int postType, long postId, boolean useCache);

    PostPublishState getPostPublishState(int postType, long postId);

    Observable<PostPublishState> observerPostPublishState();

    boolean isPostPublishing(int postType, long postId);

    /**
     * Returns a boolean rather than a stream; ongoing state is exposed separately through
     * observerPostPublishState.
     */
    boolean schedulePostPublish(int postType, long postId);

    void abort(@PostTemplateModel.PostType int postType, long postId);

    /**
     * Takes the Pair key, whereas abort and the cancel methods take type and id separately.
     */
    void clearPost(Pair<Integer, Long> postKey);

    /**
     * mileage and price pair a boxed value with its unit, so null keeps the stored value.
     */
    void updatePostCarFields(Pair<Integer, Long> postKey, Pair<Integer, String> mileage, Pair<Integer, String> price, String publishDateTime, Integer recordTypeId, boolean feedbackAllowed);

    void updatePostDetails(Pair<Integer, Long> postKey, boolean commentsAllowed, boolean isPublicPost);

    /**
     * satisfied is boxed, so it can be null alongside enabled.
     */
    void updatePostFeedback(Pair<Integer, Long> postKey, boolean enabled, Boolean satisfied, String body, String company);

    void updatePostPrimaryFields(Pair<Integer, Long> postKey, String title, String text, List<String> images);

    void updatePostTargeting(Pair<Integer, Long> postKey, String targeting);

    /**
     * The snap update methods carry no post key, unlike the post update methods above them.
     */
    void updateSnapAlbumInfo(boolean isPublic, boolean showInFeed, String albumId, String albumTitle, boolean hidden);

    void updateSnapComment(String comment);

    void updateSnapImage(String imagePath);

    String getSuffixForSavedPost(int postType, long postId);

    boolean cancelAllPostPublish();

    boolean cancelPostPublish(int postType, long postId);

    Flow<SnapModel> snapFlow();

    SnapModel getTempSnap();

    Observable<PublishResult> startSnapPublishing();

    /**
     * Both start methods return an Observable of PublishResult, while publish returns nothing.
     */
    Observable<PublishResult> startPostPublishing(int postType, long postId);

    void publish(@PostTemplateModel.PostType int postType, long postId);
}
