/*
 * Receiver of the chosen image paths once a selection is committed.
 */
package com.cysaria.v3.ui.image;

import java.util.ArrayList;

public interface ImageSelectionListener {
    void onImagesSelected(ArrayList<String> arrayList);
}
