/*
 * Puts the one view it was given into a RecyclerView as the list's only item; binding does
 * nothing, since the view is shown as built.
 */
package com.cysaria.v3.ui.snap.album

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** One fixed row, [view], in a list of albums. */
class HeaderAdapter(private val view: View) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = 1

    /**
     * Every holder wraps that same given view; no layout is inflated here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(view) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
}
