package com.zallalio.beauty_full.common.fitting.ui.generation

import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.factory.ProviderFactory
import app.generation.GenerationArg
import app.generation.GenerationViewModel
import app.generation.ViewModelOwnerLambda
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

/**
 * The try-on's generation screen, opened by the photo picker with a GenerationArg under
 * "GENERATION_ARG" (a garment's style id and the picked photo): GenerationViewModel tries the garment
 * on the photo, and the screen shows the photo, then the result.
 */
@Suppress("UNCHECKED_CAST")
class VslGenerationActivity : AppCompatActivity() {
    val viewModel by ViewModelLazy(
        GenerationViewModel::class, ViewModelOwnerLambda(this, 0) as () -> ViewModelStore,
        { ProviderFactory(23)() as ViewModelProvider.Factory }, ViewModelOwnerLambda(this, 1) as () -> CreationExtras
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val image = ImageView(this)
        setContentView(image)
        val arg = intent.getParcelableExtra<GenerationArg>("GENERATION_ARG")!!
        viewModel.uiStateFlow.update { it.copy(styleId = arg.styleId, inputPath = arg.inputPath) }
        viewModel.uiStateReadOnly
            .onEach { image.setImageBitmap(BitmapFactory.decodeFile(it.outputPath ?: it.inputPath)) }
            .launchIn(lifecycleScope)
    }
}
