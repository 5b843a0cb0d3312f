/*
 * Callback that receives a progress value for the item named by the key.
 */
package com.cysaria.v3.ui.fragment;

public interface ProgressListener {
    void onProgress(String key, float progress);
}
