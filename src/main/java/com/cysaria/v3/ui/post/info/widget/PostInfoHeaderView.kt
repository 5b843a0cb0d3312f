/*
 * Builds a header view that inflates its own layout and connects two text fields, two spinners and
 * a button to shared listener classes. Each listener gets this view plus an integer code, so one
 * class can serve several widgets. The spinners take their items from the two adapters held as
 * fields. The fragment field must be assigned from outside.
 */
package com.cysaria.v3.ui.post.info.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ArrayAdapter
import android.widget.LinearLayout

import com.cysaria.R

import databinding.PostInfoHeaderBinding

import com.cysaria.v3.ui.post.info.PostInfoFragment

import com.cysaria.v3.ui.post.info.adapter.MileageUnitsArrayAdapter as InfoSpinnerAdapter

import handlers.HeaderClickListener

import listeners.HeaderItemSelectedListener
import listeners.HeaderTextWatcher
import app.ui.editor.ImeDoneListener

class PostInfoHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * Inflating with this view as root attaches the layout's children here. Property initializers
     * and init run in source order, so binding is ready before init uses it.
     */
    val binding: PostInfoHeaderBinding =
        PostInfoHeaderBinding.bind(inflate(context, R.layout.post_info_header, this))

    val primaryAdapter = InfoSpinnerAdapter(context)
    /**
     * This constructor starts the adapter with an empty list, so the second spinner shows no
     * choices until items are added.
     */
    val secondaryAdapter =
        ArrayAdapter<String>(context, R.layout.spinner_years)

    /**
     * Nothing here assigns it, and reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragment: PostInfoFragment

    init {
        // The codes 0 and 1 tell the shared watcher which of the two fields changed.
        binding.txtPrimary.addTextChangedListener(HeaderTextWatcher(this@PostInfoHeaderView, 0))
        binding.txtAction.apply {
            addTextChangedListener(HeaderTextWatcher(this@PostInfoHeaderView, 1))
            setOnEditorActionListener(ImeDoneListener())
        }
        binding.spPrimary.apply {
            adapter = primaryAdapter
            onItemSelectedListener = HeaderItemSelectedListener(this@PostInfoHeaderView, 0)
        }
        binding.spSecondary.apply {
            adapter = secondaryAdapter
            onItemSelectedListener =
                HeaderItemSelectedListener(this@PostInfoHeaderView, 1)
        }
        // The button is wired with code 15.
        binding.btnAction.setOnClickListener(HeaderClickListener(15, this@PostInfoHeaderView))
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
