/*
 * Drives a photo-editing screen: the user picks a style category and then a style, a generation
 * request is sent for the original image, and the downloaded result is published. Style categories
 * stream from StyleDeps into _beautyData, and the chosen tag is kept in _dataSelect. Both are
 * written back to SavedStateHandle so they can be restored later. UI events enter through
 * onIntent. A style pick either generates at once, when the free quota, a restored purchase or
 * disabled reward flags allow it, or asks AdManager for a reward ad. Effects such as loading,
 * success and error are stored as the status of _result, so a newer effect replaces an older one.
 * Free-use and failure counters live in preferences and are reset daily or on construction.
 */
package app.avatar

import android.app.Activity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads5.AdManager
import app.billing.BillingManager
import app.prefs3.ClothesPrefs
import app.styles.StyleDeps
import app.ui.common.AppHelpers
import com.elrino.aigenerate.network.repository.clothes.ClothesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.BeautyItem
import model.BeautyRequest2
import timing.EventTimer
import tracing.AnalyticsSolutionTimer
import java.lang.ref.WeakReference
import java.util.Calendar
import javax.inject.Inject

@HiltViewModel
class ClothesEditViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val dataUiRepo: StyleDeps,
    private val aiServiceRepository: ClothesRepository,
    private val rewardAdUtils: AdManager,
    private val pref: ClothesPrefs,
) : ViewModel() {

    /**
     * True when both hair reward flags are off, when today's free count is below the allowed free
     * times, or when a purchase is restored. A missing flag defaults to true and so counts as on.
     * The defaults of 0 and 1 give a fresh install one free run, since 0 < 1.
     */
    fun canGenerateHair(): Boolean {
        val sharedPreferences = pref.sharedPreferences
        return (!sharedPreferences.getBoolean("show_442_gen_o_reward", true) && !sharedPreferences.getBoolean("show_442_gen_o_reward_high", true)) ||
                sharedPreferences.getInt("count_number_gen_hair_free", 0) < sharedPreferences.getInt("hair_gen_free_times", 1) ||
                BillingManager.getInstance().isRestored
    }
    /**
     * Same rule as canGenerateHair, but read from the outfit keys.
     */
    fun canGenerateOutfit(): Boolean {
        val sharedPreferences = pref.sharedPreferences
        return (!sharedPreferences.getBoolean("show_outfit_gen_o_reward", true) && !sharedPreferences.getBoolean("show_outfit_gen_o_reward_high", true)) ||
                sharedPreferences.getInt("count_number_gen_outfit_free", 0) < sharedPreferences.getInt("outfit_gen_free_times", 1) ||
                BillingManager.getInstance().isRestored
    }

    private var isRewardPending = false
    private var isShowingReward = false
    private var isNavigating = false
    /**
     * Last style picked or retried. The failure path only calls handleError when this is set, and
     * report and the image-report helpers log against it.
     */
    private var selectedStyle: BeautyRequest2? = null

    /**
     * The origin path comes from saved state and falls back to an empty string when the key is
     * absent.
     */
    private val _uiState = MutableStateFlow(
        ClothesEditUiState(
            pathImageOrigin = savedStateHandle.get<String>("path_image_origin").orEmpty()
        )
    )
    /**
     * Defaults to null. style() and sendPrimaryImageReport force-unwrap it, so both require the
     * key to be present in saved state.
     */
    private val pathImageOrigin = savedStateHandle.getStateFlow<String?>("path_image_origin", null)
    /**
     * The result starts out showing the original image, with no status yet.
     */
    private val _result = MutableStateFlow(BeautyState(resultImagePath = pathImageOrigin.value.orEmpty(), status = null))
    private val _beautyData = MutableStateFlow(
        savedStateHandle.get<BeautyDataState>("beauty_data") ?: BeautyDataState(
            beautyData = emptyList(),
            beautyDataOriginState = emptyList()
        )
    )
    /**
     * An empty tag means no category has been chosen yet; observeBeautyData checks for that to
     * pick a default.
     */
    private val _dataSelect = MutableStateFlow(
        savedStateHandle.get<DataSelectedState>("data_select_state") ?: DataSelectedState(tagStyleSelected = "")
    )
    val beautyData = _beautyData.asStateFlow()

    private val _events = Channel<AppHelpers>(Channel.BUFFERED)
    val events = _events.receiveAsFlow()

    val uiState = _uiState.asStateFlow()
    val result = _result.asStateFlow()
    val dataSelect = _dataSelect.asStateFlow()

    private var selectedCategory: BeautyItem? = null
    /**
     * Position of the picked style. It feeds generatedPosition after a success or a failure and is
     * cleared after a success.
     */
    private var selectedPosition: Int? = null

    init {
        // Failure counters restart with each new ViewModel, so handleError's single try-again
        // allowance applies once per screen instance.
        pref.saveHairGenFailureCount(0)
        pref.saveOutfitGenFailureCount(0)
        observeBeautyData()
        // Reset the daily free generation counters once the day changes
        val today = with(Calendar.getInstance()) { "${get(Calendar.DAY_OF_MONTH)}/${get(Calendar.MONTH) + 1}/${get(Calendar.YEAR)}" }
        val sharedPreferences = rewardAdUtils.pref.sharedPreferences
        // A missing key reads as an empty string, which never equals today, so the first run
        // always resets the counters.
        val oldDay = sharedPreferences.getString("last_day", "")
        if ((oldDay ?: "") != today) {
            sharedPreferences.edit().putString("last_day", today).apply()
            sharedPreferences.edit().putInt("count_number_gen_hair_free", 0).apply()
            sharedPreferences.edit().putInt("count_number_gen_outfit_free", 0).apply()
        }
    }

    private fun observeBeautyData() {
        viewModelScope.launch {
            // collectLatest keeps only the newest emission. Each emission replaces both the
            // working list and the origin list with the same categories.
            dataUiRepo.beautyCategories().collectLatest { category ->
                val currentBeaurty = _beautyData.value
                _beautyData.value = currentBeaurty.copy(
                    beautyData = category,
                    beautyDataOriginState = category
                )
                // When no tag has been chosen yet, the first category's tag is selected by
                // default.
                if (_dataSelect.value.tagStyleSelected.isEmpty()) {
                    val tags = category.map { it.tag }
                    selectStyleTag(tags.first())
                }
                // Saved after the default tag is chosen, so both saved-state entries agree.
                savedStateHandle["beauty_data"] = _beautyData.value
            }
        }
    }

    fun generate(activity: Activity, stylesClothesModel: BeautyRequest2, typeOption: String) {
        // Loading is signalled and selection locked before the request. The "generate_result"
        // timer started next is what logGenerateResult reads for elapsed time.
        sendEffect(ShowLoading)
        _uiState.update { it.copy(isLoading = true, isSelectionEnabled = false, generateState = GenerateStateLoading) }
        val safeActivity = WeakReference(activity)
        EventTimer.getInstance().start("generate_result")
        AnalyticsSolutionTimer.getInstance().startTrace("generate_result_time_to_solution")
        // The request runs on IO and holds only a weak reference to the activity.
        viewModelScope.launch(Dispatchers.IO) { style(safeActivity, typeOption, stylesClothesModel) }
    }

    /**
     * Repository call, then mapCatching downloads the content named by typeOption, so any
     * exception there becomes a failed Result. flowOn(Default) moves these upstream steps off the
     * IO scope that launchIn uses. onEach then applies the outcome on the main thread.
     */
    private fun CoroutineScope.style(safeActivity: WeakReference<Activity>, typeOption: String, requestBody: BeautyRequest2) {
        flow {
            val response = aiServiceRepository.execute(pathImageOrigin.value!!, requestBody.createGenAIRequest(), activity = safeActivity.get())
            emit(response)
        }.map { result ->
            result.mapCatching { baseResponse ->
                baseResponse.handleGenAI { it.content!!.download(typeOption) }
            }
        }.onEach {
            withContext(Dispatchers.Main.immediate) {
                // On success the counters, state and effects are updated. On failure, handleError
                // runs only if a style is remembered; otherwise the failure is dropped.
                it.mapCatching { imagePath ->
                    if (typeOption == "Hair") {
                        val oldCount = pref.getHairGenFreeUseCount()
                        val maxFree = pref.getHairGenFreeTimes()
                        // The free counter only grows while it is below the maximum and no
                        // purchase is restored. For example, with 1 free time the count goes from
                        // 0 to 1, and canGenerateHair then needs a reward flag off or a restored
                        // purchase.
                        if (oldCount < maxFree && !BillingManager.getInstance().isRestored) {
                            pref.updateHairGenFreeUseCount(oldCount + 1)
                        }
                    } else {
                        val oldCount = pref.getOutfitGenFreeUseCount()
                        val maxFree = pref.getOutfitGenFreeTimes()
                        if (oldCount < maxFree && !BillingManager.getInstance().isRestored) {
                            pref.updateOutfitGenFreeUseCount(oldCount + 1)
                        }
                    }
                    _uiState.update { it.copy(generatedImagePath = imagePath, isLoading = false, isSelectionEnabled = true) }
                    _result.update { it.copy(resultImagePath = imagePath) }
                    // For the "new" tag, the position is the index of the category tagged "new"
                    // (-1 if there is none). Otherwise it is the remembered style position.
                    val position = if (dataSelect.value.tagStyleSelected == "new") {
                        beautyData.value.beautyData.indexOfFirst { item -> item.tag == dataSelect.value.tagStyleSelected }
                    } else {
                        selectedPosition
                    }
                    _uiState.update { it.copy(generatedPosition = position?: -1) }
                    logGenerateResult(typeOption, "success", "", requestBody)
                    // Cleared so a later failure does not reuse this position.
                    selectedPosition = null
                    sendEffect(HideLoading)
                    // SuccessStatus is the last status written, which is what report() checks for.
                    sendEffect(SuccessStatus())
                }.onFailure { error ->
                    handleError(typeOption, selectedStyle ?: return@onFailure, error)
                }
            }
        }.flowOn(Dispatchers.Default).launchIn(this)
    }

    fun showHairRewardIfNeeded(weakActivity: WeakReference<Activity>) {
        // A reward ad is requested with the hair flags, high flag first, unless interHeadAd is
        // loaded and the value held in b_2.a is not loaded. In that case only that value is
        // replaced. Nothing happens if the activity is gone.
        val interhead = com.facebook.appevents.l_2.i().adsConfig.interHeadAd.invoke()
        if (com.facebook.applinks.b_2.a?.isLoaded ?: false || interhead?.isLoaded != true) {
            weakActivity.get()?.let {
                val sharedPreferences = rewardAdUtils.pref.sharedPreferences
                rewardAdUtils.requestAd(
                    it,
                    sharedPreferences.getBoolean("show_442_gen_o_reward_high", true),
                    sharedPreferences.getBoolean("show_442_gen_o_reward", true)
                )
            }
        } else {
            com.facebook.applinks.b_2.a = interhead
        }
    }

    fun showOutfitRewardIfNeeded(weakActivity: WeakReference<Activity>) {
        // Same as showHairRewardIfNeeded, but passes the outfit reward flags.
        val interhead = com.facebook.appevents.l_2.i().adsConfig.interHeadAd.invoke()
        if (com.facebook.applinks.b_2.a?.isLoaded ?: false || interhead?.isLoaded != true) {
            weakActivity.get()?.let {
                val sharedPreferences = rewardAdUtils.pref.sharedPreferences
                rewardAdUtils.requestAd(
                    it,
                    sharedPreferences.getBoolean("show_outfit_gen_o_reward_high", true),
                    sharedPreferences.getBoolean("show_outfit_gen_o_reward", true)
                )
            }
        } else {
            com.facebook.applinks.b_2.a = interhead
        }
    }

    private suspend fun handleError(typeOption: String, style: BeautyRequest2, error: Throwable) {
        withContext(Dispatchers.Main.immediate) {
            val isHair = typeOption == "Hair"
            val retryCount = if (isHair) pref.getHairGenFailureCount() else pref.getOutfitGenFailureCount()
            val saveRetry = if (isHair) pref::saveHairGenFailureCount else pref::saveOutfitGenFailureCount
            // Selection is re-enabled for every error type before the branch-specific state is
            // set.
            _uiState.update { it.copy(isSelectionEnabled = true) }

            when (error) {
                is DefaultError -> {
                    // Failures alternate. With a count of 0, the try-again UI is shown and 1 is
                    // stored; with 1, the error dialog is shown and the count resets to 0.
                    if (retryCount < 1) {
                        _uiState.update { it.copy(generatedPosition = selectedPosition?: -1, isLoading = false, showTryAgainUi = true) }
                        sendEffect(ShowTryAgain)
                        saveRetry(retryCount + 1)
                    } else {
                        _uiState.update { it.copy(generatedPosition = selectedPosition?: -1, isLoading = false, isError = true) }
                        sendEffect(ShowErrorDialog)
                        saveRetry(0)
                    }
                }

                is App360Error -> {
                    // A submission imageId marks a content-policy violation. A generic error is
                    // flagged only when the error is not retryable and has no imageId.
                    _uiState.update { it.copy(
                        isLoading = false,
                        isError = error.isRetry != true && error.errors?.submissionErrors?.imageId == null,
                        isContentPolicyViolation = error.errors?.submissionErrors?.imageId != null,
                    ) }
                    sendEffect(ShowErrorDialog)
                }

                else -> {
                    // Any other throwable shows its message as a custom error.
                    _uiState.update { it.copy(
                        isLoading = false,
                        customError = error.message,
                        isError = true
                    ) }
                    sendEffect(ShowErrorDialog)
                }
            }
            if (typeOption == "Hair")
                // The reason becomes "fail_" plus the ResponseError, or the App360Error's errors,
                // or nothing; a plain exception yields "fail_". The error text is the nullable
                // cast's toString, which is "null" for other errors.
                logGenerateResult(
                    "Hair",
                    "fail_${(error as? ResponseError) ?: (error as? App360Error)?.errors ?: ""}",
                    (error as? App360Error).toString(),
                    style
                )
            else logGenerateResult(
                "outfit",
                "fail_${(error as? ResponseError) ?: (error as? App360Error)?.errors ?: ""}",
                (error as? App360Error).toString(),
                style
            )
        }
    }

    private fun logGenerateResult(type: String, reason: String, error: String, style: BeautyRequest2) {
        // Only "Hair" maps to hair; any other value logs as outfit.
        val upType = if (type == "Hair") "hair" else "outfit"
        // Logs only when the style is found in the selected category. Elapsed time is measured
        // from the "generate_result" start, with 0 used when no start was recorded.
        findStyle(style.id)?.let {
            com.facebook.appevents.l_2.configClothes.tracking.generateLogger.logGenerateResult(
                upType, "", it.name, reason, error,
                System.currentTimeMillis() - (EventTimer.getInstance().startTimes["generate_result"] ?: 0L)
            )
        }
    }

    fun findStyle(id: String): BeautyRequest2? {
        // Needs a category whose tag equals the selected tag, since first() throws
        // NoSuchElementException otherwise. Returns null when that category lacks the id.
        return _beautyData.value.beautyDataOriginState.first { it.tag == _dataSelect.value.tagStyleSelected }.styles.find { it.id == id }
    }

    fun retryGeneration() {
        // Both branches set generatedPosition to previousPosition.
        _uiState.update { it.copy(generatedPosition = if (it.previousPosition != -1) it.previousPosition else -1) }
        viewModelScope.launch { sendEffect(ShowLoading) }
    }

    fun onIntent(intent: ClothesUiEvent, activity: Activity?) {
        // Style picks, report clicks and dialog retries are ignored when activity is null.
        when (intent) {
            is CaptureResult -> report()
            is NavigateToFeatureEvent -> navigateToFeature()
            is OnStyleSelected -> {
                if (activity != null) {
                    val style = intent.style
                    // Style and position are stored before addReward, because the success and
                    // failure paths read them later.
                    selectedStyle = intent.style
                    selectedPosition = intent.position
                    _uiState.update { it.copy(
                        generatedPosition = intent.position,
                        selectedStyle = style,
                        isError = false
                    ) }
                    addReward(style, activity)
                }
            }
            is OnCategorySelected -> {
                val category = intent.category
                selectedCategory = category
                // The tag is lowercased both for the UI and for the selected tag.
                // generatedPosition is reset because the style list changes.
                _uiState.update { it.copy(
                    selectedTag = category.tag.lowercase(),
                    generatedPosition = -1,
                    styles = category.styles,
                    selectedCategory = category
                ) }
                selectStyleTag(category.tag.lowercase())
            }
            is RetryEvent,
            is ResetRetryEvent -> {
                retryGeneration()
            }
            is ProcessingException -> requestBilling()
            is ReportClickEvent -> {
                if (activity != null) {
                    viewModelScope.launch { sendEffect(RequestReport(_result.value.resultImagePath)) }
                }
            }
            is SendPrimaryImageReport -> sendPrimaryImageReport()
            is SendSecondaryImageReport -> sendSecondaryImageReport()
            is ResetState -> resetState()
            is ClearSelectionEvent -> clearSelection()
            is OnDialogServiceFailureNegativeClick -> if (activity != null) retryGenAi(intent, activity) }
    }

    private fun report() {
        viewModelScope.launch {
            // Logs success again only while the current status is SuccessStatus.
            if (_result.value.status is SuccessStatus) selectedStyle?.let {
                logGenerateResult(if (_uiState.value.isHairFeature) "Hair" else "outfit", "success", "", it)
            }
        }
    }

    private fun addReward(style: BeautyRequest2, activity: Activity) {
        viewModelScope.launch {
            val isHair = _uiState.value.isHairFeature
            // Hair or outfit is chosen by isHairFeature. Generation starts only if that feature's
            // allowance check passes; otherwise a reward ad is requested.
            if (if (isHair) canGenerateHair() else canGenerateOutfit()) {
                generate(activity, style, if (isHair) "Hair" else "outfit")
            } else if (isHair) {
                showHairRewardIfNeeded(WeakReference(activity))
            } else {
                showOutfitRewardIfNeeded(WeakReference(activity))
            }
        }
    }

    private fun clearSelection() {
        // Clears the result and report flags so no style appears generated.
        _uiState.update {
            it.copy(
                generatedImagePath = "",
                generatedPosition = -1,
                previousPosition = -1,
                reportPrimaryImage = false,
                reportGeneratedImage = false,
                isError = false,
            )
        }
        viewModelScope.launch { sendEffect(SelectionCleared) }
    }

    private fun retryGenAi(intent: OnDialogServiceFailureNegativeClick, activity: Activity) {
        val position = intent.position
        val style = intent.style
        // Uses the dialog's own style and position. selectedPosition is left as it was, and after
        // a success it still decides the position unless the tag is "new".
        _uiState.update { it.copy(generatedPosition = position, selectedStyle = style) }
        viewModelScope.launch { sendEffect(HideLoading) }
        selectedStyle = style
        val typeOption = if (_uiState.value.isHairFeature) "Hair" else "outfit"
        generate(activity, style, typeOption)
    }

    private fun resetState() {
        viewModelScope.launch {
            _uiState.update {
                // Opens the reset dialog that matches the current feature.
                if (it.isHairFeature) it.copy(showResetHairDialog = true) else it.copy(showResetOutfitDialog = true)
            }
        }
    }

    private fun sendPrimaryImageReport() {
        viewModelScope.launch {
            _uiState.update { it.copy(reportPrimaryImage = true) }
            sendEffect(RequestReport(pathImageOrigin.value!!))
            selectedStyle?.let {
                // Logged under the hair type whatever the current feature.
                logGenerateResult("Hair", "error_image", "primary_image", it)
            }
        }
    }

    private fun sendSecondaryImageReport() {
        viewModelScope.launch {
            _uiState.update { it.copy(reportGeneratedImage = true) }
            sendEffect(RequestReport(_result.value.resultImagePath))
            selectedStyle?.let {
                // Also logged under the hair type, marking the generated image.
                logGenerateResult("Hair", "error_image", "generated_image", it)
            }
        }
    }

    private fun requestBilling() {
        viewModelScope.launch {
            // The state flag and the effect are both set so the dialog can be driven either way.
            _uiState.update { it.copy(showBillingDialog = true) }
            sendEffect(ShowBillingDialog)
        }
    }

    private fun navigateToFeature() {
        viewModelScope.launch {
            _uiState.update { it.copy(showHomeDialog = true) }
        }
    }

    fun selectStyleTag(styleSelected: String) {
        _dataSelect.update { it.copy(tagStyleSelected = styleSelected) }
        // Persisted right away so the chosen tag survives restoration.
        savedStateHandle["data_select_state"] = _dataSelect.value
    }

    /**
     * Overwrites the status; only the latest effect is kept in result's value.
     */
    fun sendEffect(state: AppHelpers) = _result.update { it.copy(status = state) }

    fun setResultImage(resultImagePath: String) {
        // Shows an externally supplied result and marks it successful.
        _result.update { it.copy(resultImagePath = resultImagePath) }
        sendEffect(SuccessStatus())
    }
}
