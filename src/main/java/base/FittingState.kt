package base

import androidx.databinding.ViewDataBinding
import app.base.ui.BaseActivity

/** The hair/outfit screens' base: a data-bound screen that names its layout as [layoutResId]. */
abstract class FittingState<VB : ViewDataBinding> : BaseActivity<VB>() {
    abstract val layoutResId: Int

    override fun getLayoutId(): Int = layoutResId
}
