package app.avatar

import android.app.Activity
import com.elrino.aigenerate.AiServiceConfig
import com.elrino.aigenerate.network.response.ResponseState
import com.google.android.gms.internal.measurement.Y1_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import java.io.File
import java.lang.ref.WeakReference

class GenerateClothesLambda(
    private val viewModel: ClothesEditViewModel,
    private val imagePath: String,
    private val request: BeautyRequest2,
    private val resultReference: WeakReference<Activity>
) {

    // Hàm chính: Xử lý quá trình tạo trang phục (kiểm tra internet, gọi API)
    suspend operator fun invoke() {
        // 1. Kiểm tra kết nối internet trước khi bắt đầu
        if (!Y1_2.o()) {
            // Offline: no API call is made, the retry dialog is shown, and
            // "no_internet_connection" is logged.
            viewModel.sendEffect(ErrorWithMessage("Network error occurred"))
            // Cập nhật trạng thái lỗi về UI State
            viewModel.uiStateFlow.update {
                it.copy(
                    isGenerating = false,
                    errorInfo = ErrorInfo("Network error occurred", null),
                    showRetryDialog = true
                )
            }
            logGenerateResult(
                viewModel,
                imagePath,
                "failed",
                "no_internet_connection",
                request
            )
            return
        }

        // 2. Chuẩn bị service và tham số API
        val clothesStyleType =
            viewModel.findStyle(request.id) ?: return // Nếu không tìm thấy style thì thoát
        // These globals are reassigned before every call, so each request carries the current
        // version and country.
        AiServiceConfig.appVersion = getGlobalDependency().appVersionName()
        AiServiceConfig.countryCode = getGlobalDependency().getCountryCode()

        // 3. Gọi API để tạo trang phục mới
        val aiServiceRepository = viewModel.aiServiceRepository
        // A missing origin path is passed on as an empty string.
        val originImagePath = viewModel.pathImageOrigin.state.value ?: ""
        val styleId = viewModel.dataSelectFlow.value.tagStyleSelected
        // styleId comes from the selected tag; the style key comes from the style looked up by
        // request.id.
        val state = aiServiceRepository.genClothesChangingAi(originImagePath, null, styleId, clothesStyleType.styleKey)
        when (state) {
            is ResponseState.Success -> {
                // Throws ClassCastException if the success data is not a File.
                val resultFile = state.data as File
                val resultPath = resultFile.path!!

                viewModel.setResultImage(resultPath)

                // Cập nhật trạng thái thành công
                viewModel.uiStateFlow.update {
                    // Success enables retry, save and transform, and clears any earlier error.
                    it.copy(
                        isGenerating = false,
                        isComplete = true,
                        resultImagePath = resultPath,
                        showResultDialog = true,
                        canRetry = true,
                        canSave = true,
                        canTransform = true,
                        errorInfo = NoError
                    )
                }

                // The success check runs on the main thread, only after the UI state holds the
                // result.
                withContext(Dispatchers.Main) {
                    CheckGenerationSuccess(
                        viewModel,
                        resultReference
                    ).invoke()
                } // Gọi hàm kiểm tra sau khi cập nhật UI

                logGenerateResult(
                    viewModel,
                    imagePath,
                    "success",
                    "",
                    request
                )
            }

            is ResponseState.Error -> {
                val error = state.error as Throwable
                val errorType =
                    if (state.code == 400) "inappropriate_result" else "server_not_responding"
                viewModel.sendEffect(ErrorWithMessage(error.message))
                // Cập nhật trạng thái lỗi
                viewModel.uiStateFlow.update {
                    // On failure, save and retry are disabled but transform stays allowed; a null
                    // message becomes "Unknown error".
                    it.copy(
                        isGenerating = false,
                        showRetryDialog = true,
                        canTransform = true,
                        canSave = false,
                        canRetry = false,
                        errorInfo = ErrorInfo((error.message ?: "Unknown error"), state.code),
                    )
                }
                logGenerateResult(
                    viewModel,
                    imagePath,
                    "failed",
                    errorType,
                    request
                )
                // Runs after logging, so the failure is recorded even if this check closes the
                // screen.
                withContext(Dispatchers.Main) {
                    CheckGenerationFailureLambda(viewModel).invoke()
                } // Gọi hàm kiểm tra sau khi cập nhật UI
            }
        }
    }
}
