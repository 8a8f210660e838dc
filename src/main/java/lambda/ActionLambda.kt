/*
 * Packs many unrelated callbacks into one Function1, choosing the action by kind and casting first
 * and second to the objects that action needs, with p1 as the call argument. A mismatch between
 * kind and the stored objects ends in a ClassCastException. Nearly every branch returns Unit; kind
 * 11 instead returns a newly built PhotoPickerViewModel. Any kind without its own branch falls
 * through to else, which treats first as an OptionAdapter. The lock and isRunning fields are used
 * only by kind 14 and are shared across all its calls on the same instance.
 */
package lambda

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.beautify.BeautifyTemplateUiState
import cameraui.ActivityCameraBinding as CameraBinding
import app.camera.model.FilterOption
import com.elrino.aisupercam.App
import com.elrino.aisupercam.ui.camera.CameraActivity
import gl.filter.ShaderAlphaFilter as SingleColorFilter
import com.zallalio.beauty_full.common.removeobject.internal.ui.screen.GlowifyEraseActivity
import com.zallalio.restore.internal.ui.activity.RestoreActivity
import androidx.core.content.ContextCompat as ContextColors
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope as ConstraintBlock
import androidx.constraintlayout.compose.ConstrainedLayoutReference as ConstraintRef
import androidx.constraintlayout.compose.Dimension as SizeSpec
import app.enhance.edit.EnhanceEditViewCallback
import app.enhance.edit.EnhanceEditViewModel
import expand.ExpandViewModel
import expandmodel.ExpandOption
import coil3.compose.AsyncImagePainter.State.Error as ErrorState
import coil3.compose.AsyncImagePainter.State as ImageLoadState
import coil3.compose.AsyncImagePainter.State.Loading as LoadingState
import androidx.compose.ui.platform.SoftwareKeyboardController as KeyboardHider
import androidx.compose.ui.platform.SoftwareKeyboardController as KeyboardHiderImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.avatar.EditClothesConfigLambda
import ui.language.LanguageAdapter
import app.language.model.Language as LanguageItem
import app.network.ServiceHub as MediaSource
import app.ui.adapter.TextOptionAdapter as OptionAdapter
import app.camera.model.FilterCategory as OptionItem
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.core.module.Module
import photopick.ui.PhotoPickerViewModel
import photopicker.config.PhotoPickerConfig
import restore.RestoreViewModel
import screen.BackHandlingScreen
import android.os.Bundle as ScreenArgs
import kotlinx.coroutines.sync.Mutex
import androidx.compose.runtime.MutableState as MutableBox
import app.geometry.shape.ThemeScale

class ActionLambda(
    val first: Any?,
    val kind: Int,
    val second: Any?,
):Function1<Any?, Any?> {
    /**
     * Held for the whole handleBack call in kind 14.
     */
    private val lock = Mutex()
    /**
     * Set while handleBack runs so that further back events are dropped rather than queued behind
     * the lock.
     */
    private var isRunning = false

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            1 ->{
                // A null argument falls back to second as the mode.
                val mode = p1 as String?
                (first as GlowifyEraseActivity).selectMode(mode ?: second as String)
                Unit
            }
            3 -> {
                (first as androidx.compose.ui.focus.FocusManager).clearFocus(false)
                // The keyboard controller may be null, in which case only focus is cleared.
                val keyboard = second as KeyboardHider?
                if (keyboard != null) {
                    (keyboard as KeyboardHiderImpl).hide()
                }
                Unit
            }
            4 ->{
                val filePath = p1 as String
                val viewModel = first as ExpandViewModel
                val resultPaths = viewModel.resultPaths
                // Records the generated file for this option in the view model's mutable map
                // before the state snapshot is taken.
                resultPaths[second as ExpandOption] = filePath
                viewModel.bundleStore.put(filePath, "KEY_BUNDLE_PATH_IMAGE_AFTER_GEN")
                val uiState = viewModel.uiState
                // toMap hands the state its own copy, so later writes to resultPaths do not change
                // this state value.
                uiState.value = uiState.value.copy(
                    isLoading = false,
                    isShowError = false,
                    imagePathAfterGen = filePath,
                    isGenSuccess = true,
                    resultPaths = resultPaths.toMap()
                )
                // Runs asynchronously after the state update, so the UI already shows the result
                // when saving completes.
                viewModel.viewModelScope.launch {
                    viewModel.onGenResultSaved()
                }
                val preferences = viewModel.preferences
                val usedFreeTimes = preferences.usedFreeTimes()
                val sharedPreferences = preferences.sharedPreferences
                // The free-use counter only advances while it is below the stored limit (default
                // 1) and a free or bonus generation is allowed. Example: limit 3, used 2 gives 2 <
                // 3, and 2 + 1 >= 3 fires onFreeGenTimesUsedUp and stores 3; the next call fails 3
                // < 3 and changes nothing.
                if (usedFreeTimes < sharedPreferences.getInt("expand_gen_free_times", 1) &&
                    (preferences.canUseFreeGen() || preferences.canUseBonusGen())
                ) {
                    if (preferences.usedFreeTimes() + 1 >= sharedPreferences.getInt("expand_gen_free_times", 1)) {
                        viewModel.viewModelScope.launch {
                            viewModel.onFreeGenTimesUsedUp()
                        }
                    }
                    preferences.setUsedFreeTimes(preferences.usedFreeTimes() + 1)
                }
                Unit
            }
            6->{
                // Kinds 6 and 20 set up Koin the same way; here second is a list of modules, in
                // kind 20 a single module.
                val application = p1 as KoinApplication
                application.androidLogger(Level.ERROR)
                application.androidContext(first as App)
                application.modules(second as List<Module>)
                Unit
            }
            7 -> {
                // Maps an image load state onto two flags: loading sets the first, error sets the
                // second, and any other state clears both.
                val event = p1 as ImageLoadState
                (first as MutableBox<Boolean>).value = event is LoadingState
                (second as MutableBox<Boolean>).value = event is ErrorState
                Unit
            }
            // Applies a picked camera filter: shows the slider if hidden, sets it from the
            // filter's alpha, sets the camera filter, recolors the none icon and label, then tells
            // the view model the filter name.
            8 -> {
                val filterOptionModel = p1 as FilterOption
                val binding = first as CameraBinding
                val sliderFilter = binding.slider
                val visibility = sliderFilter.visibility
                val activity = second as CameraActivity
                if (visibility != View.VISIBLE) {
                    (activity.binding as CameraBinding).slider.visibility =
                        View.VISIBLE
                }
                val filter = filterOptionModel.filter as SingleColorFilter
                // Maps alpha 0.3 to 0 and 0.8 to 100; for example 0.55 gives (0.25 × 100) / 0.5 =
                // 50. toInt truncates, and alpha outside that range gives values outside 0 to 100.
                val percentFull =
                    ((filter.alpha - 0.3f) * 100.0f / 0.5f).toInt()
                (activity.binding as CameraBinding).slider.value = percentFull.toFloat()
                (activity.binding as CameraBinding).cameraView.filter = filterOptionModel.filter
                val colorWhiteTintList =
                    ContextColors.getColorStateList(
                        activity,
                        2131100630
                    )
                binding.imgNone.imageTintList =
                    colorWhiteTintList
                val colorNormal =
                    activity.getColor(2131100603)
                binding.filterLabel.setTextColor(
                    colorNormal
                )
                activity.viewModel.selectFilter(filterOptionModel.name)
                Unit
            }
            9-> {
                // Constrains an element to start after view's end and sit below view's bottom,
                // with its bottom tied to button's bottom; margins come from ThemeScale's dp
                // conversion of 16, 18 and 16.
                val block = p1 as ConstraintBlock
                val view = first as ConstraintRef
                val button = second as ConstraintRef
                val start = block.start
                val startMargin = with(ThemeScale) { 16.dp }
                start.linkTo(view.end, Dp(startMargin))
                val topMargin = with(ThemeScale) { 18.dp }
                val viewBottom = view.bottom
                block.top.linkTo(viewBottom, Dp(topMargin))
                val bottomMargin = with(ThemeScale) { 16.dp }
                block.bottom.linkTo(button.bottom, Dp(bottomMargin))
                // The width stretches to fill the space allowed by its constraints.
                block.width = SizeSpec.fillToConstraints
                Unit
            }
            11->{
                // Works as a factory: every call builds a new ServiceHub and a new view model from
                // the given context and config.
                val config = second as PhotoPickerConfig
                val context = first as Context
                val source = MediaSource(context)
                PhotoPickerViewModel(source, config)
            }
            12 -> {
                // Only a true argument triggers the load; false does nothing.
                if (p1 as Boolean) {
                    // Reading viewModelLazy.value creates the view model if it has not been
                    // created yet.
                    val viewModel = (first as RestoreActivity).viewModelLazy.value as RestoreViewModel
                    val context = second as Context
                    viewModel.viewModelScope.launch {
                        viewModel.loadBitmap(context)
                    }
                }
                Unit
            }
            14 -> {
                val args = second as ScreenArgs
                val host = first as BackHandlingScreen
                val block: suspend () -> Unit = { host.handleBack(args) }
                // The lock and the flag are shared by all invocations of this lambda. The finally
                // block releases the lock even if handleBack throws or is cancelled.
                host.lifecycleScope.launch {
                    // The flag is checked before the lock is taken, so an overlapping call returns
                    // at once instead of waiting; lifecycleScope runs on the main thread and
                    // nothing suspends between the check and the set.
                    if (isRunning) return@launch
                    isRunning = true
                    lock.lock(null)
                    try {
                        block()
                    } finally {
                        lock.unlock(null)
                        isRunning = false
                    }
                }
                Unit
            }
            18->{
                var bitmap = p1 as Bitmap
                // Example: 2048×1024 gives ratio 2, a new height of 512 and scale 0.5 on both
                // axes, so 1024×512; 1000×2000 gives ratio 0.5 and ends at 512×1024. Images with
                // both sides at most 1024 pass through unscaled.
                val ratio = bitmap.width.toFloat() / bitmap.height
                // Scale down so the longer side is 1024 px
                if (bitmap.width > 1024.0f || bitmap.height > 1024.0f) {
                    if (ratio > 1.0f) {
                        val heightNewBitmap = 1024.0f / ratio
                        // The copy keeps the source config, or ARGB_8888 when that config is null,
                        // and is immutable.
                        val originalBitmap = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false)
                        if (heightNewBitmap > 0.0f) {
                            val width = originalBitmap.width.toFloat()
                            val height = originalBitmap.height.toFloat()
                            val matrix = Matrix()
                            matrix.postScale(1024.0f / width, heightNewBitmap / height)
                            // Scales the whole copy through the matrix with filtering, producing
                            // the resized bitmap.
                            bitmap = Bitmap.createBitmap(
                                originalBitmap, 0, 0,
                                width.toInt(), height.toInt(),
                                matrix, true
                            )
                        }
                    } else {
                        val widthNewBitmap = ratio * 1024.0f
                        val originalBitmap = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false)
                        if (widthNewBitmap > 0.0f) {
                            val width = originalBitmap.width.toFloat()
                            val height = originalBitmap.height.toFloat()
                            val matrix = Matrix()
                            matrix.postScale(widthNewBitmap / width, 1024.0f / height)
                            bitmap = Bitmap.createBitmap(
                                originalBitmap, 0, 0,
                                width.toInt(), height.toInt(),
                                matrix, true
                            )
                        }
                    }
                }
                val scaledBitmap = bitmap
                val viewModel = first as EnhanceEditViewModel
                val callback = second as EnhanceEditViewCallback
                // The callback always runs on the main dispatcher, tied to the view model's
                // lifetime.
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    callback(scaledBitmap)
                }
                Unit
            }
            19->{
                // A null listener means the click is ignored.
                val onItemClick = (first as LanguageAdapter).listener
                onItemClick?.invoke(second as LanguageItem)
                Unit
            }
            20->{
                val application = p1 as KoinApplication
                application.androidLogger(Level.ERROR)
                application.androidContext(first as App)
                application.modules(second as Module)
                Unit
            }
            else->{
                (first as OptionAdapter).onOptionClick.invoke(second as OptionItem)
                Unit
            }


        }
    }

}
