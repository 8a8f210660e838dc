/*
 * Edit screen whose bindToolbar and bindState each force one lazily built value from
 * EditV1Initializer and throw ClassCastException if that value is non-null; onResume adds nothing
 * to the base.
 */
package com.elrino.beautify.template1.ui.edit

import editbase.BaseEditActivity

import editv1.EditV1Initializer

class BeldeRaActivityV1 : BaseEditActivity() {

    @JvmField
    val toolbarLazy = lazy(LazyThreadSafetyMode.NONE, EditV1Initializer(this, 1))

    @JvmField
    val stateLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditV1Initializer(this, 0))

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
