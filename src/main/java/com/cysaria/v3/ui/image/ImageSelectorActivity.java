/*
 * Hosts ImageSelectorFragment. On first creation the fragment is built from the intent's extras.
 * The chosen images come back through onImagesSelected, which returns them to the caller as the
 * activity result and closes the activity.
 */
package com.cysaria.v3.ui.image;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cysaria.v3.R;
import com.cysaria.v3.ui.common.BaseActivity;

import java.util.ArrayList;

public final class ImageSelectorActivity extends BaseActivity implements ImageSelectionListener {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_image_selector);
        // A null bundle means a fresh start. After recreation the fragment manager restores the
        // added fragment, so adding it again would stack a second copy.
        if (bundle == null) {
            // Missing extras default to a max count of 1, a min width and height of 0, and null
            // title and action text.
            int intExtra = getIntent().getIntExtra("extra_maxCount", 1);
            int intExtra2 = getIntent().getIntExtra("extra_minWidth", 0);
            int intExtra3 = getIntent().getIntExtra("extra_minHeight", 0);
            String stringExtra = getIntent().getStringExtra("extra_title");
            String stringExtra2 = getIntent().getStringExtra("extra_actionText");
            ImageSelectorFragment.Companion.getClass();
            ImageSelectorFragment fragment = ImageSelectorFragment.Companion.newInstance(intExtra, intExtra2, intExtra3, stringExtra, stringExtra2);
            FragmentManager manager = getSupportFragmentManager();
            manager.getClass();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.container, fragment, "image_selector");
            transaction.setPrimaryNavigationFragment(fragment);
            transaction.commit();
        }
    }

    @Override // com.cysaria.v3.ui.image.ImageSelectionListener
    public final void onImagesSelected(ArrayList<String> arrayList) {
        // -1 is Activity.RESULT_OK, and the paths go under the extra_resultImages key.
        setResult(-1, new Intent().putStringArrayListExtra("extra_resultImages", arrayList));
        finish();
    }
}
