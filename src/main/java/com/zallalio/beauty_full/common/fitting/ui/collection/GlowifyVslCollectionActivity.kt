/*
 * Shows the style collection in a pager, backed by CollectionViewModel. initViews attaches a
 * lazily built adapter to the pager. initObservers wires a click handler on imageViewFour and the
 * adapter's listener, both bound to this activity. initData watches the view model's styles,
 * reduces them through a selector and an operator, and passes each changed value to
 * CollectionStateCoroutine.
 */
package com.zallalio.beauty_full.common.fitting.ui.collection

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.base.ui.BaseActivity
import onboarding.fragment.ActionClickListener
import fittingui.ItemsAdapter as CollectionAdapter
import common.SelectorFlow
import ui.binding.TabPagerBinding
import app.factory.ProviderFactory
import fittingedit.EditActivityProducer as CollectionActivityProducer
import androidx.lifecycle.ViewModelProvider
import fittingcollection.CollectionStateCoroutine
import fittingcollection.CollectionViewModel
import flowops.FlowOperator
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import admob.banner.KoinConfigBlock

class GlowifyVslCollectionActivity : BaseActivity<TabPagerBinding>() {

    /**
     * The view model is created on first access, using EditActivityProducer variants 0 and 1 plus
     * the factory from ProviderFactory(4), and lives as long as the activity's view model store.
     */
    val viewModel by
        ViewModelLazy(
            CollectionViewModel::class, CollectionActivityProducer(this, 0), { ProviderFactory(4)() as ViewModelProvider.Factory },
            CollectionActivityProducer(this, 1)
        )
    /**
     * The adapter is built once, on first use, so initViews and initObservers share the same
     * instance.
     */
    val adapter: CollectionAdapter by lazy { ProviderFactory(5)() as CollectionAdapter }
    override fun getLayoutId(): Int = 2131558914


    override fun initViews() {
        binding.pager.adapter = adapter
    }

    override fun initObservers() {
       binding.imageViewFour.setOnClickListener(ActionClickListener(14, this))
       adapter.listener = KoinConfigBlock(18, this)
    }

    override fun initData() {
        // The flow is collected only while the lifecycle is at least CREATED, so updates still
        // arrive while the screen is stopped.
        val stylesFlow = viewModel.styles.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
        val selectedFlow = SelectorFlow(stylesFlow, 2)
        // distinctUntilChanged drops repeats of the same value, so CollectionStateCoroutine runs
        // only on real changes; launchIn(lifecycleScope) cancels the collection when the activity
        // is destroyed.
        FlowOperator(selectedFlow, 2).distinctUntilChanged()
            .onEach(CollectionStateCoroutine(this, null))
            .launchIn(lifecycleScope)
    }
}
