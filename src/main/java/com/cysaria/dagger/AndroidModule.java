/*
 * Lists the activity, fragment, service and broadcast-receiver types whose fields are filled by
 * AndroidInjector subcomponents, as abstract methods with no arguments. Each method's return type
 * names one entry point, and the methods have no bodies. Matching subcomponent and factory types
 * are declared in classes such as AndroidModule_ImageViewerActivity, whose
 * GalleryActivitySubcomponent serves the GalleryActivity entry listed here.
 */
package com.cysaria.dagger;

import com.cysaria.android.PublishForegroundService;
import com.cysaria.android.push.PushMessagingService;
import com.cysaria.android.receiver.ReplyBroadcastReceiver;
import com.cysaria.gallery.GalleryActivity;
import com.cysaria.tab.more.MoreTabFragment;
import com.cysaria.v3.TabManagerActivity;
import com.cysaria.v3.content.AddContentBottomSheetDialogFragment;
import com.cysaria.v3.reception.ReceptionActivity;
import com.cysaria.v3.search.SearchActivity;
import com.cysaria.v3.search.SearchFragment;
import com.cysaria.v3.settings.ThemeSettingsActivity;
import com.cysaria.v3.ui.activity.ChatActivity;
import com.cysaria.v3.ui.activity.StartupActivity;
import com.cysaria.v3.ui.fragment.maintabs.ChatsTabFragment;
import com.cysaria.v3.ui.image.ImageSelectorActivity;
import com.cysaria.v3.ui.image.ImageSelectorFragment;
import com.cysaria.v3.ui.image.fragment.FoldersFragment;
import com.cysaria.v3.ui.image.fragment.ImagesFragment;
import com.cysaria.v3.ui.post.CreatePostActivity;
import com.cysaria.v3.ui.post.body.PostBodyFragment;
import com.cysaria.v3.ui.post.error.PostBlockedFragment;
import com.cysaria.v3.ui.post.feedback.PostFeedbackFragment;
import com.cysaria.v3.ui.post.info.PostInfoFragment;
import com.cysaria.v3.ui.post.progress.PostPublishProgressFragment;
import com.cysaria.v3.ui.post.publish.PostPublishDetailsFragment;
import com.cysaria.v3.ui.post.targeting.PostTargetingFragment;
import com.cysaria.v3.ui.snap.CreateSnapActivity;
import com.cysaria.v3.ui.snap.album.SnapPickAlbumFragment;
import com.cysaria.v3.ui.snap.comment.SnapAddCommentFragment;
import com.cysaria.v3.url.CustomUrlActivity;
import com.cysaria.v3.url.WebPageFragment;

import dialogs.AlertDialogFragment;

import childtabs.MoreChildFragment;
import childtabs.NotificationChildFragment;

import chats.ui.FeedTabFragment;
import chats.ui.HomeTabFragment;
import chats.ui.NotificationsTabFragment;

// Here we list all entrypoints (activities, fragments, services) that require injections
public abstract class AndroidModule {
    public abstract StartupActivity startupActivity();

    /**
     * Its fields are filled by TabManagerActivitySubcomponentImpl, which reads the AppComponent's
     * presenter, prefs and platform providers.
     */
    public abstract TabManagerActivity tabManagerActivity();

    /**
     * The return type, not the method name, decides what is registered.
     */
    public abstract FeedTabFragment feedTabFragment();

    public abstract HomeTabFragment homeTabFragment();

    public abstract NotificationsTabFragment notificationsTabFragment();

    public abstract MoreTabFragment moreTabFragment();


    /**
     * Returns GalleryActivity; the matching subcomponent is
     * AndroidModule_ImageViewerActivity.GalleryActivitySubcomponent, implemented by
     * GalleryActivitySubcomponentImpl.
     */
    public abstract GalleryActivity imageViewerActivity();

    /**
     * Written fully qualified although WebPageFragment is imported; both forms name the same
     * class.
     */
    public abstract com.cysaria.v3.url.WebPageFragment customUrlFragment();

    public abstract CustomUrlActivity customUrlActivity();

    /**
     * Qualified with the childtabs package to pin the exact HomeChildFragment class that
     * HomeChildFragmentSubcomponentImpl casts to.
     */
    public abstract childtabs.HomeChildFragment homeChildFragment();

    public abstract NotificationChildFragment notificationChildFragment();

    /**
     * FeedChildFragment is not imported, so the childtabs package qualifier is required here.
     */
    public abstract childtabs.FeedChildFragment feedChildFragment();

    public abstract MoreChildFragment moreChildFragment();


    public abstract ChatsTabFragment chatsTabFragment();

    /**
     * The post-creation activity and each of the step fragments listed after it are registered one
     * by one.
     */
    public abstract CreatePostActivity createPostActivity();

    public abstract PostBodyFragment postBodyFragment();

    public abstract PostTargetingFragment postTargetingFragment();

    public abstract PostInfoFragment postInfoFragment();

    public abstract PostFeedbackFragment postFeedbackFragment();

    public abstract PostPublishProgressFragment postPublishProgressFragment();

    public abstract PostPublishDetailsFragment postPublishDetailsFragment();

    /**
     * Qualified although PostBlockedFragment is imported; either form resolves to the same class.
     */
    public abstract com.cysaria.v3.ui.post.error.PostBlockedFragment postBlockedFragment();

    /**
     * A foreground service, not a screen, is also listed as an injection target.
     */
    public abstract PublishForegroundService postPublishService();

    public abstract ChatActivity chatActivity();

    public abstract CreateSnapActivity createSnapActivity();

    public abstract SnapPickAlbumFragment snapAlbumFragment();

    public abstract SnapAddCommentFragment snapCommentFragment();

    /**
     * Lists a broadcast receiver type alongside the activities and fragments.
     */
    public abstract ReplyBroadcastReceiver replyReceiver();

    /**
     * PushMessagingService has its own entry, separate from the publish service above.
     */
    public abstract PushMessagingService pushMessagingService();

    /**
     * Qualified with the dialogs package although AlertDialogFragment is already imported; the two
     * forms are equivalent.
     */
    public abstract dialogs.AlertDialogFragment alertDialogFragment();

    public abstract ImageSelectorActivity imageSelectorActivity();

    public abstract ImageSelectorFragment imageSelectorFragment();

    public abstract FoldersFragment foldersFragment();

    public abstract ImagesFragment imagesFragment();

    /**
     * ThemeSettingsActivitySubcomponentImpl fills this activity, including a view-model provider
     * built once per subcomponent.
     */
    public abstract ThemeSettingsActivity themeSettingsActivity();

    public abstract AddContentBottomSheetDialogFragment addContentDialogFragment();

    public abstract SearchActivity searchActivity();

    public abstract SearchFragment searchFragment();

    public abstract ReceptionActivity receptionActivity();
}
