/*
 * Runs one fitting request for a clothing item: its image is downloaded to a local file on the IO
 * dispatcher, then sent with the person photo to the fitting repository. A success stores the
 * result file path in the view model's UI state. Each outcome is logged through logResult and
 * reported through runGeneration.
 */
package app.generation

import app.generation.GenerationLog

import app.style.model.ClothItem

import com.elrino.aigenerate.network.response.ResponseState

import sdk.FittingSdk as FittingSdkFacade

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

import repository.DownloadImageBlock

suspend fun CoroutineScope.generateImage(
    context: GenerationViewModel,
    styleItem: ClothItem,
    imagePath: String
) {
    // status stays "failed" unless the Success branch runs; success starts true and only the Error
    // branch clears it.
    var status = "failed"
    var success = true
    val imageUrl = styleItem.imageUrl
    val fileName = "${System.currentTimeMillis()}.jpg"
    @Suppress("UNCHECKED_CAST")
    val clothPath: String? = withContext(
        Dispatchers.IO,
        DownloadImageBlock(context.fileRepository, fileName, imageUrl, null)
            as suspend CoroutineScope.() -> String?
    )
    // A null path means no cloth file, so the fitting call is skipped and a failure with reason
    // "none" is logged and reported.
    if (clothPath == null) {
        GenerationLog.l()
        GenerationViewModel.logResult(styleItem, "failed", "none")
        context.runGeneration(false)
        return
    }
    // An empty stored token triggers one refresh attempt; runCatching swallows any exception from
    // it, and the fitting call goes ahead either way.
    if (FittingSdkFacade.container.tokenStore().getToken().length == 0) {
        runCatching {
            FittingSdkFacade.container.tokenRepository.refreshToken()
        }
    }
    val fittingResponseState = context.fittingRepository.fittingImage(
        imagePath,
        clothPath,
        styleItem.clothType
    )
    val failedReason: String = when (fittingResponseState) {
        is ResponseState.Error -> {
            // Error code 9999 is reported as "no_define"; any other code, e.g. 500, becomes
            // "server_not_responding".
            val reason = if (fittingResponseState.code == 9999)
                "no_define"
            else
                "server_not_responding"
            (fittingResponseState.error as Throwable).message
            GenerationLog.l()
            success = false
            reason
        }

        is ResponseState.Success -> {
            context.uiStateFlow.update {
                it.copy(outputPath = (fittingResponseState.data as File?)?.path)
            }
            status = "success"
            ""
        }
    }
    GenerationViewModel.logResult(styleItem, status, failedReason)
    context.runGeneration(success)
}
