/*
 * Shows a loading dialog the user cannot cancel, with a text label and a looping Lottie animation,
 * in one of four layouts picked by type. onCreate inflates the matching generated binding, stores
 * it in binding and starts the animation; onStart adjusts the window; show writes content into the
 * label again for types 0, 2 and 3. Dialog.show runs onCreate on its first call, so binding exists
 * only after the first show.
 */
package dialog.loading

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.elrino.aisupercam.R
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBinderMapperImpl
import databinding.DialogLoadingBinding
import databinding.DialogLoadingCornerBinding
import databinding.DialogLoadingMaterial2Binding
import databinding.DialogLoadingMaterialBinding
import util.WindowHelper

class LoadingDialog : Dialog {
    /**
     * Fixed at construction; 0, 1 and 2 select the corner, plain and material layouts, and any
     * other value selects material 2.
     */
    val type: Int
    /**
     * Copied into tvContent in onCreate and again on each show for types 0, 2 and 3; null gives an
     * empty label.
     */
    var content: String? = null
    /**
     * Holds whichever generated binding class onCreate inflated, so every use casts it to the
     * class that matches type.
     */
    lateinit var binding: ViewDataBinding
    constructor(context: Context, themeResId: Int, type: Int) : super(context, themeResId) {
        this.type = type
    }

    /**
     * Always uses type 1, the dialog_loading layout, with the DialogCustomTheme style.
     */
    constructor(context: Context, content: String)
            : super(context, R.style.DialogCustomTheme) {
        type = 1
        this.content = content
    }

    /**
     * Callers can call this at any time; dismiss runs only while the dialog is on screen.
     */
    fun dismissIfShowing() {
        if (isShowing) {
            dismiss()
        }
    }

    /**
     * Every branch does the same steps with a different binding class: inflate with no parent,
     * keep the binding, block user cancelling, set the root as content, copy content to the label,
     * then set the animation to loop and start it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        when (type) {
            0 -> {
                super.onCreate(savedInstanceState)
                val layoutInflater: LayoutInflater = layoutInflater
                val classInit = DialogLoadingCornerBinding.classInit
                val mapper: DataBinderMapperImpl = DataBindingUtil.sMapper
                // The view is inflated without a parent and without attaching, so setContentView
                // can take its root.
                val viewDataBinding = ViewDataBinding.inflateInternal(
                    layoutInflater,
                    R.layout.dialog_loading_corner,
                    null,
                    false,
                    null
                ) as DialogLoadingCornerBinding
                binding = viewDataBinding
                setCancelable(false)
                super.setContentView((binding as DialogLoadingCornerBinding).root)
                val textBinding = binding as DialogLoadingCornerBinding
                textBinding.tvContent.text = content
                var animBinding = binding as DialogLoadingCornerBinding
                // -1 is Lottie's infinite repeat count, so the animation keeps looping while the
                // dialog is shown.
                animBinding.lottieView.repeatCount = -1
                animBinding = binding as DialogLoadingCornerBinding
                animBinding.lottieView.playAnimation()
            }

            1 -> {
                super.onCreate(savedInstanceState)
                val layoutInflater: LayoutInflater = layoutInflater
                val classInit = DialogLoadingBinding.classInit
                val mapper: DataBinderMapperImpl = DataBindingUtil.sMapper
                val viewDataBinding = ViewDataBinding.inflateInternal(
                    layoutInflater,
                    R.layout.dialog_loading,
                    null,
                    false,
                    null
                ) as DialogLoadingBinding
                binding = viewDataBinding
                setCancelable(false)
                super.setContentView((binding as DialogLoadingBinding).root)
                val textBinding = binding as DialogLoadingBinding
                textBinding.tvContent.text = content
                var animBinding = binding as DialogLoadingBinding
                animBinding.lottieView.repeatCount = -1
                animBinding = binding as DialogLoadingBinding
                animBinding.lottieView.playAnimation()
            }

            2 -> {
                super.onCreate(savedInstanceState)
                val layoutInflater: LayoutInflater = layoutInflater
                val classInit = DialogLoadingMaterialBinding.classInit
                val mapper: DataBinderMapperImpl = DataBindingUtil.sMapper
                val viewDataBinding = ViewDataBinding.inflateInternal(
                    layoutInflater,
                    R.layout.dialog_loading_material,
                    null,
                    false,
                    null
                ) as DialogLoadingMaterialBinding
                binding = viewDataBinding
                setCancelable(false)
                super.setContentView((binding as DialogLoadingMaterialBinding).root)
                val textBinding = binding as DialogLoadingMaterialBinding
                textBinding.tvContent.text = content
                var animBinding = binding as DialogLoadingMaterialBinding
                animBinding.lottieView.repeatCount = -1
                animBinding = binding as DialogLoadingMaterialBinding
                animBinding.lottieView.playAnimation()
            }

            else -> {
                // Reached by 3 and by any other value outside 0 to 2, such as -1 or 7.
                super.onCreate(savedInstanceState)
                val layoutInflater: LayoutInflater = layoutInflater
                val classInit = DialogLoadingMaterial2Binding.classInit
                val mapper: DataBinderMapperImpl = DataBindingUtil.sMapper
                val viewDataBinding = ViewDataBinding.inflateInternal(
                    layoutInflater,
                    R.layout.dialog_loading_material_2,
                    null,
                    false,
                    null
                ) as DialogLoadingMaterial2Binding
                binding = viewDataBinding
                setCancelable(false)
                super.setContentView((binding as DialogLoadingMaterial2Binding).root)
                val textBinding = binding as DialogLoadingMaterial2Binding
                textBinding.tvContent.text = content
                var animBinding = binding as DialogLoadingMaterial2Binding
                animBinding.lottieView.repeatCount = -1
                animBinding = binding as DialogLoadingMaterial2Binding
                animBinding.lottieView.playAnimation()
            }
        }
    }

    /**
     * Runs after onCreate each time the dialog starts. The flag is passed as both value and mask,
     * so only that bit is set and the other window flags keep their values before WindowHelper
     * applies its setup.
     */
    public override fun onStart() {
        super.onStart()
        val window = window
        if (window != null) {
            window.setFlags(512, 512)
            WindowHelper.setupWindow(window)
        }
    }

    /**
     * super.show comes first because on the first call it runs onCreate, which creates binding.
     * Writing content afterwards shows a label changed since the last show. Type 1 and values
     * other than 0, 2 and 3 only call super.show, so their label keeps what onCreate wrote.
     */
    override fun show() {
        when (type) {
            0 -> {
                super.show()
                val loadingBinding = binding as DialogLoadingCornerBinding
                loadingBinding.tvContent.text = content
            }

            2 -> {
                super.show()
                // The check skips the update when onCreate has not set binding.
                if (this::binding.isInitialized) {
                    val loadingBinding = binding as DialogLoadingMaterialBinding
                    loadingBinding.tvContent.text = content
                }
            }

            3 -> {
                super.show()
                if (this::binding.isInitialized) {
                    val loadingBinding = binding as DialogLoadingMaterial2Binding
                    loadingBinding.tvContent.text = content
                }
            }

            else -> super.show()
        }
    }
}
