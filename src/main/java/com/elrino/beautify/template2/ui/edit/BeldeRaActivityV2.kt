/*
 * Edit screen whose bindToolbar and bindState each force one lazily built value from
 * EditV2Initializer and throw ClassCastException if that value is non-null.
 */
package com.elrino.beautify.template2.ui.edit

import editbase.BaseEditActivity

import editv2.EditV2Initializer

class BeldeRaActivityV2 : BaseEditActivity() {

    @JvmField
    val toolbarLazy = lazy(LazyThreadSafetyMode.NONE, EditV2Initializer(this, 1))

    /**
     * SYNCHRONIZED runs the initializer at most once, even when the first accesses come from
     * several threads at the same time.
     */
    @JvmField
    val stateLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditV2Initializer(this, 0))

    init {
        lazy(EditV2Initializer(this, 2))
    }

    override fun onResume() {
        super.onResume()
    }

    // Any loaded value fails the cast to the expected type.
    override fun bindToolbar() {
        if (toolbarLazy.value != null) {
            throw ClassCastException()
        }
    }

    override fun bindState() {
        if (stateLazy.value != null) {
            throw ClassCastException()
        }
    }

}
