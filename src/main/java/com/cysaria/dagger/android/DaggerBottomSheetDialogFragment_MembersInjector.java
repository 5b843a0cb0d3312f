/*
 * Fills the androidInjector field of a DaggerBottomSheetDialogFragment. injectMembers fetches a
 * DispatchingAndroidInjector from the held Provider and passes it to the static
 * injectAndroidInjector, which writes the field. The Object overload only casts and forwards, so
 * passing any other type throws ClassCastException.
 */
package com.cysaria.dagger.android;

import dagger.MembersInjector;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class DaggerBottomSheetDialogFragment_MembersInjector implements MembersInjector {
    private final Provider androidInjectorProvider;


    public DaggerBottomSheetDialogFragment_MembersInjector(Provider androidInjectorProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
    }

    public static MembersInjector create(Provider androidInjectorProvider) {
        return new DaggerBottomSheetDialogFragment_MembersInjector(androidInjectorProvider);
    }

    public static void injectAndroidInjector(DaggerBottomSheetDialogFragment daggerBottomSheetDialogFragment, DispatchingAndroidInjector androidInjector) {
        // Writes the field directly, with no setter, replacing any value already there.
        daggerBottomSheetDialogFragment.androidInjector = androidInjector;
    }

    @Override
    public void injectMembers(Object obj) {
        injectMembers((DaggerBottomSheetDialogFragment) obj);
    }

    public void injectMembers(DaggerBottomSheetDialogFragment daggerBottomSheetDialogFragment) {
        // The Provider is queried on every injection, so each fragment gets whatever instance it
        // returns at that moment.
        injectAndroidInjector(daggerBottomSheetDialogFragment, (DispatchingAndroidInjector) this.androidInjectorProvider.get());
    }
}
