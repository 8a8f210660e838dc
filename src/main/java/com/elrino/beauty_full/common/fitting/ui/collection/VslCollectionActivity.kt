/*
 * Shows a list of style items. Non-null, changed style lists from the view model's UI state are
 * pushed into the adapter, and the back button closes the screen.
 */
package com.elrino.beauty_full.common.fitting.ui.collection

import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import base.BaseActivity

import collection.CollectionViewModel

import com.elrino.beauty_full.R

import databinding.CollectionBinding

import gallery.StyleItemAdapter

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class VslCollectionActivity : BaseActivity<CollectionBinding>() {
    private val viewModel: CollectionViewModel by viewModels { CollectionViewModel.Factory }

    override fun getLayoutId() = R.layout.activity_collection_item
    /**
     * One adapter instance is attached to the list in `setupViews` and fed in `observeState`.
     */
    private val adapter by lazy {
        StyleItemAdapter()
    }

    override fun setupViews() {
        binding.rvCollection.adapter = adapter
    }

    override fun setupListeners() {
        binding.btnBack.setOnClickListener {
            finish()
        }
        adapter.onItemClick = {
        }
    }

    override fun observeState() {
        // Collects while the activity is at least CREATED, so updates keep arriving while it is
        // stopped. Null lists are dropped, and an equal list is not reassigned.
        viewModel.uiState.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .map { state -> state.styles }
            .filterNotNull()
            .distinctUntilChanged()
            .onEach { styles ->
                adapter.items = styles
            }
            .launchIn(lifecycleScope)
    }
}
