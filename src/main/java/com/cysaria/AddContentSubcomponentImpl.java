/*
 * Injects an AddContentBottomSheetDialogFragment with the injector map, the analytics service and
 * a view model provider, all taken from or built over the shared AppComponent.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_AddContentDialogFragment;
import com.cysaria.dagger.android.DaggerBottomSheetDialogFragment_MembersInjector;
import com.cysaria.v3.content.AddContentBottomSheetDialogFragment;
import com.cysaria.v3.content.UpdateLogicProvider;

public final class AddContentSubcomponentImpl implements AndroidModule_AddContentDialogFragment.AddContentBottomSheetDialogFragmentSubcomponent {

    /**
     * Built once in the constructor, so every fragment injected through this subcomponent instance
     * receives the same provider object.
     */
    public final UpdateLogicProvider contentHelper;

    public final AppComponent component;

    public AddContentSubcomponentImpl(AppComponent component) {
        this.component = component;

        // Wraps the component's updateLogicModule with 0 as the second argument;
        // SnapAlbumSubcomponentImpl builds the same type with 1.
        UpdateLogicProvider contentHelper1 = new UpdateLogicProvider(this.component.updateLogicModule, 0);
        this.contentHelper = contentHelper1;
    }

    @Override
    public void inject(Object instance) {
        AddContentBottomSheetDialogFragment dialogFragment = (AddContentBottomSheetDialogFragment) instance;
        // The Android injector goes through the members injector of the bottom sheet base class
        // rather than a direct field assignment.
        DaggerBottomSheetDialogFragment_MembersInjector.injectAndroidInjector(dialogFragment, this.component.createInjectorMap());
        dialogFragment.analytics = this.component.analyticsService();
        dialogFragment.viewModelProvider = contentHelper;
    }
}
