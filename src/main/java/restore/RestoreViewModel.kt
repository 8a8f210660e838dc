package restore

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.BillingManager
import app.config.FeatureConfigDelegate
import app.restore.RestoreAiGate
import app.restore.RestoreEventTracker
import app.restore.RestoreLimitPrompt
import app.restore.RestorePreferences
import app.restore.RestoreRewardAd
import com.elrino.aigenerate.network.repository.restore.RestoreRepository
import com.zallalio.restore.internal.ui.activity.RestoreActivity
import java.io.File
import java.lang.ref.WeakReference
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.UnknownHostException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The restore screen's state holder. The picked photo comes in as the extra
 * "KEY_BUNDLE_PATH_IMAGE_ORIGIN"; the screen state lives in the SavedStateHandle under "ui_state"
 * and "report_screen". The generate call itself is restore/RestoreGenerateCoroutine.kt.
 */
class RestoreViewModel(
    val enhanceService: RestoreRepository,
    val savedStateHandle: SavedStateHandle,
    userDefaultPreferences: RestorePreferences,
    val splashSettings: FeatureConfigDelegate?,
    val splashUiConfig: FeatureConfigDelegate?,
    val aiServiceRepository: RestoreAiGate,
) : ViewModel() {
    val appPreferences = userDefaultPreferences
    val limitPrompt = RestoreLimitPrompt()
    val eventTracker = RestoreEventTracker()
    val rewardAdUtils = RestoreRewardAd()

    val defaultUiState = RestoreUiState(
        processState = IdleState,
        imageOrigin = savedStateHandle.get<String>(KEY_IMAGE_ORIGIN).orEmpty(),
        imageAfterGen = "",
        numGenFail = 0,
        isCanShowBanner = false,
        isImageLoaded = false,
        isReportClicked = false
    )
    val uiState: StateFlow<RestoreUiState> = savedStateHandle.getStateFlow("ui_state", defaultUiState)
    val reportScreenVisible = MutableStateFlow(savedStateHandle.get<Boolean>("report_screen") ?: false)

    /** The restored image once loaded by loadBitmap, else null. */
    val resultBitmap = MutableStateFlow<Bitmap?>(null)

    /** The screen that started the last generate, for the free-limit prompt. */
    var activityRef: WeakReference<RestoreActivity> = WeakReference(null)

    private val effects = Channel<NavigationEvent>(Channel.BUFFERED)
    val effectFlow: Flow<NavigationEvent> = effects.receiveAsFlow()

    private fun update(change: (RestoreUiState) -> RestoreUiState) {
        savedStateHandle["ui_state"] = change(savedStateHandle.get<RestoreUiState>("ui_state") ?: defaultUiState)
    }

    fun setResultState(state: ProcessState) = update { it.copy(processState = state) }

    /** Counts a failed attempt. */
    fun handleGenerateFailure() = update { it.copy(numGenFail = it.numGenFail + 1) }

    /** A premium user always may; others while the generations stay below the free times. */
    fun hasFreeGenerations(): Boolean =
        BillingManager.getInstance().isPurchased ||
            appPreferences.sharePref.getInt("count_enhance_gen", 0) < appPreferences.sharePref.getInt("restore_gen_free_times", 3)

    /**
     * After a network failure: waits until the device is online again, then clears the failure
     * so the screen offers the restore again.
     */
    suspend fun watchNetworkConnection() {
        val connectivity = activityRef.get()?.getSystemService(ConnectivityManager::class.java) ?: return
        while (connectivity.activeNetworkInfo?.isConnected != true) {
            delay(1000)
        }
        if ((uiState.value.processState as? RestoreError)?.errorCode == 100) setResultState(IdleState)
    }

    /** Decodes the restored image (imageAfterGen) for the screen. */
    suspend fun loadBitmap(context: Context) {
        val path = uiState.value.imageAfterGen
        val bitmap = withContext(Dispatchers.IO) {
            if (path.isEmpty() || !File(path).exists()) null else BitmapFactory.decodeFile(path)
        }
        resultBitmap.value = bitmap
        update { it.copy(isImageLoaded = bitmap != null) }
    }

    /** Runs restoreGenerate; on success the restored image is loaded for the screen. */
    fun generate(context: Context) {
        val errorMessage = Ref.ObjectRef<String>().apply { element = "" }
        viewModelScope.launch {
            restoreGenerate(activityRef, { success ->
                if (success) viewModelScope.launch { loadBitmap(context) }
            }, errorMessage)
        }
    }

    fun handleIntent(action: RestoreAction) {
        when (action) {
            StartAction, RetryAction -> {
                val context = activityRef.get()?.applicationContext ?: return
                generate(context)
            }
            BackAction -> effects.trySend(NavigateBack(uiState.value.imageOrigin))
            ContinueAction -> effects.trySend(NavigateBack(uiState.value.imageAfterGen.ifEmpty { uiState.value.imageOrigin }))
            CloseAction -> setResultState(IdleState)
            ReportAction -> {
                update { it.copy(isReportClicked = true) }
                reportScreenVisible.value = true
                savedStateHandle["report_screen"] = true
                effects.trySend(OpenEmailReport(REPORT_RECIPIENT, uiState.value.imageAfterGen, "Restore photo report"))
            }
        }
    }

    companion object {
        const val KEY_IMAGE_ORIGIN = "KEY_BUNDLE_PATH_IMAGE_ORIGIN"
        const val REPORT_RECIPIENT = "support@feedback.example"

        /** Failures to reach the service at all (no connection), as opposed to a service error. */
        fun isNetworkError(error: Throwable): Boolean =
            error is UnknownHostException || error is ConnectException || error is NoRouteToHostException
    }
}
