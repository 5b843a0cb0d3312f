/*
 * Handles date-picker results on the post info screen by reading a DateTime from the result
 * bundle, with the index given at construction choosing what happens next. Index 0 opens a time
 * picker seeded with the picked date. Any other index formats the date and stores it as the
 * publish date in the view model's saved state. Both branches read the date the same way and do
 * nothing when the bundle holds no usable date.
 */
package com.cysaria.v3.ui.post.info;

import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import utils.BundleUtils;

import compat.SerializableReader;

import dates.DateFormats;

import kotlin.Pair;

import org.joda.time.DateTime;

import picker.PostTimePickerFragment;

public final class PostInfoResultListener implements FragmentResultListener {
    public final int index;
    public final PostInfoFragment fragment;

    public PostInfoResultListener(PostInfoFragment postInfoFragment, int i) {
        this.index = i;
        this.fragment = postInfoFragment;
    }

    @Override
    public void onFragmentResult(String key, Bundle bundle) {
        switch (index) {
            case 0:
                PostInfoFragment.Companion logger = PostInfoFragment.Companion;
                DateTime dateTime;
                // From API 33 the date is read through SerializableReader. Below that, the untyped
                // getSerializable is used with a type check, so a missing key or a value of
                // another type gives null instead of a cast error.
                if (Build.VERSION.SDK_INT >= 33) {
                    dateTime = (DateTime) SerializableReader.read(bundle);
                } else {
                    Object serializable = bundle.getSerializable("result_date");
                    if (serializable instanceof DateTime) {
                        dateTime = (DateTime) serializable;
                    } else {
                        dateTime = null;
                    }
                }
                DateTime pickedDate = dateTime;
                if (pickedDate != null) {
                    PostTimePickerFragment postTimePickerFragment = new PostTimePickerFragment();
                    // The picked date is passed under ARG_DATE, and the time picker is shown on
                    // the child fragment manager under the tag time_pick.
                    postTimePickerFragment.setArguments(BundleUtils.bundleOf(new Pair("ARG_DATE", pickedDate)));
                    postTimePickerFragment.show(fragment.getChildFragmentManager(), "time_pick");
                    return;
                }
                return;
            // Any index other than 0 stores the result rather than opening another picker.
            default:
                PostInfoFragment.Companion logger2 = PostInfoFragment.Companion;
                DateTime resultDate;
                if (Build.VERSION.SDK_INT >= 33) {
                    resultDate = (DateTime) SerializableReader.read(bundle);
                } else {
                    Object serializable2 = bundle.getSerializable("result_date");
                    if (serializable2 instanceof DateTime) {
                        resultDate = (DateTime) serializable2;
                    } else {
                        resultDate = null;
                    }
                }
                DateTime publishDate = resultDate;
                if (publishDate != null) {
                    PostInfoViewModel viewModel = fragment.getViewModel();
                    // Stored as text formatted by DateFormats.DATE_TIME, not as a DateTime object.
                    String format = DateFormats.DATE_TIME.format(publishDate);
                    viewModel.savedState.set("savedState_publishDate", format);
                    return;
                }
                return;
        }
    }
}
