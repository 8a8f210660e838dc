/*
 * Drives a try-on screen: it copies the chosen cloth image, sends it with the saved original photo
 * to the fitting service, and publishes progress through two state flows and a one-shot event
 * channel. The original path lives in SavedStateHandle. setOriginPath writes it, and the init
 * collector copies it into both states, so a restored screen gets the same photo back.
 * startGenerate checks the network, then runs generateAndSave and handleGenerateResult on the IO
 * dispatcher, and these set the result path, the status and the analytics. Reward ads gate extra
 * generations through shouldShowRewardAd and showAdThen, and the later members expose the same
 * state under the names the edit screen uses.
 */
package fitting

import actions.RewardFlowAction
import app.ads6.AdManager
import allfeature.FeatureAction
import allfeature.ResultCache
import analytics.ActionTimer
import analytics.Analytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.content.edit
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appinfo.AppSettings
import app.billing.BillingManager as PurchaseManager
import callbacks.RewardShowCallback
import com.elrino.aigenerate.AiServiceConfig
import com.elrino.aigenerate.network.repository.fitting.FittingRepository
import com.elrino.aigenerate.network.response.ResponseState
import utils.NetworkState
import admodel.SharedRewardAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.StyleItem
import navigation.FeatureNavigator
import prefs.AppPreferences
import repository.FileRepository
import repository.StyleRepository
import sdk.FittingSdk
import tracking.BackTracker
import tracking.SolutionTimer
import utils.BitmapSaver
import utils.ImageProcessor
import utils.RewardUtils
import java.io.File
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Activities and contexts are passed into each call rather than stored. Where an ad callback may
 * outlive the activity, it is held through a WeakReference.
 */
class FittingViewModel(
    private val savedStateHandle: SavedStateHandle,
    styleRepository: StyleRepository,
    private val fittingRepository: FittingRepository,
    private val fileRepository: FileRepository,
    private val pref: AppPreferences,
    private val rewardUtils: RewardUtils
): ViewModel(){
    /**
     * Buffered, so a send from a launched coroutine returns at once while the screen is not
     * collecting. receiveAsFlow hands each event to one collector only, so two collectors would
     * split the events between them.
     */
    private val eventChannel = Channel<FittingUiEvent>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    /**
     * Seeded with the photo path saved under path_image_origin, or an empty string when none was
     * saved. The other arguments are positional, so their order must follow FittingEditUiState's
     * constructor.
     */
    private val _uiState = MutableStateFlow(
        FittingEditUiState(
            false, false, savedStateHandle.get<String>("path_image_origin") ?: "", "", "",
            null, null, emptyList(), null, null, null, null, false, false, false, true, true,
            false, true, false, true, false, false, false, null
        )
    )
    val uiState = _uiState.asStateFlow()

    /**
     * originPath feeds the request, currentPath is the file that is shown, saved or opened, and
     * selectedStyle and generateStatus track the last run.
     */
    private val _generateState = MutableStateFlow(
        FittingGenerateState(null, null, "", "", null, FittingOption(), null, null, null, null)
    )
    val generateState = _generateState.asStateFlow()

    var pendingStyle : StyleItem? = null
    var pendingPath : String? = null
    var hasPendingAction : Boolean = false
    var isPendingRetry : Boolean = false
    /**
     * Chooses in saveResultImage between the enhanced bitmap (true) and the plain decoded file
     * (false).
     */
    private var useAiEnhance = true


    /**
     * True once the stored fail count reaches the configured maximum. With maxFailCount 3, counts
     * 0 to 2 give false and 3 or more give true. A maximum of 0 gives true even at a count of 0.
     */
    fun isFailLimitReached(): Boolean {
        val countError = pref.preferences().getInt("count_time_gen_fail", 0)
        val limitGen = FittingSdk.config.maxFailCount()

        return countError > limitGen - 1
    }
    init {
        // Copies each new, non-null style list into the screen state. distinctUntilChanged skips a
        // re-emitted equal list, so the screen does not redraw for nothing.
        styleRepository.getStyles()
            .filterNotNull()
            .distinctUntilChanged()
            .onEach { styles ->
                _uiState.update {
                    it.copy(
                        styles = styles
                    )
                }
            }
            .launchIn(viewModelScope)

        // setOriginPath writes this key, so a new path comes back here and becomes both originPath
        // for the next request and the shown image. A null key is filtered out, which leaves the
        // initial empty path in place.
        savedStateHandle.getStateFlow<String?>("path_image_origin", null)
            .filterNotNull()
            .distinctUntilChanged()
            .onEach { path ->
                _generateState.update {
                    it.copy(
                        originPath = path
                    )
                }
                // The screen shows the photo of the same key (a changed photo too).
                _uiState.update { it.copy(originalImagePath = path, displayImagePath = path) }
            }
            .launchIn(viewModelScope)

        // Resets the daily generation counter once the day has changed.
        val calendar = java.util.Calendar.getInstance()
        // One is added to the month because Calendar counts months from zero. Day and month are
        // not zero-padded, but the same format is both written and compared, so equal strings
        // still mean the same day.
        val currentDay = calendar.get(java.util.Calendar.DAY_OF_MONTH).toString()
        val currentMonth = (calendar.get(java.util.Calendar.MONTH) + 1).toString()
        val currentYear = calendar.get(java.util.Calendar.YEAR).toString()
        val today1 = "$currentDay/$currentMonth/$currentYear"

        // When the key is missing, the empty default differs from any built date string, so the
        // first launch also resets the counter.
        val lastDay = rewardUtils.pref
            .preferences()
            .getString("KET_LAST_DAY_USING_APP", "") ?: ""

        if (lastDay != today1) {
            rewardUtils.pref.preferences().edit {
                putString("KET_LAST_DAY_USING_APP", today1)
            }
            // This counter is the one shouldShowRewardAd compares with the free allowance, so the
            // free generations become available again on a new day.
            rewardUtils.pref.preferences().edit {
                putInt("KEY_CURRENT_TIME_GEN_FITTING", 0)
            }
        }

    }

    override fun onCleared() {
        super.onCleared()

    }

     /**
      * Info and exit only emit an event, and exit does so only when an activity is given. A report
      * regenerates the current style.
      */
     fun handleIntent(intent: FittingEvent, activity: Activity? = null, context: Context? = null){
        when(intent){
            is OpenInfo -> {
                viewModelScope.launch {
                    eventChannel.send(FittingShowInfo)
                }
            }

            is ExitResult ->{
                if (activity != null) {
                    viewModelScope.launch {
                        eventChannel.send(FittingExitResult)
                    }
                }
            }

            is OpenFreeTrial ->{
            }

            is IReportAction -> {
                // Needs both a context and a current style, which applyItem sets. Without them the
                // report is ignored and no event is sent.
                if (context != null){
                    val item = _uiState.value.currentStyle
                    if (item != null) {
                        // The loading flags go up before the event so the screen shows progress.
                        // handleGenerateResult, or the offline branch of startGenerate, clears
                        // them again.
                        _uiState.value = _uiState.value.copy(
                            isLoading = true,
                            isGenerating = true
                        )
                        viewModelScope.launch {
                            eventChannel.send(FittingReportEvent)
                        }
                        // isRetry is false, so a failure here keeps generateState.selectedStyle.
                        startGenerate(context, item, false)
                    }
                }

            }
        }
    }

    /**
     * Only clears selectedStyle; the paths and the status stay. It is called after a failed retry.
     */
    fun resetState(){
        _generateState.update { it.copy(selectedStyle = null) }
    }

     fun updateError(status: GenerateStatus?) {
         _generateState.update {
             it.copy(
                 generateStatus = status
             )
         }
    }

    fun setSelectedStyle(style: StyleItem) {
        _generateState.update {
            it.copy(
                selectedStyle = style
            )
        }
    }

    /**
     * Sets the shown result path directly and persists the origin key. The init collector then
     * copies the same path into originPath and the screen state, so both paths match until a
     * result arrives.
     */
    fun setOriginPath(path: String) {
        _generateState.update {
            it.copy(
                currentPath = path
            )
        }
        savedStateHandle["path_image_origin"] = path
    }


    /**
     * Offline, it fails at once on the calling thread without touching the file system. Online, it
     * marks loading and hands the work to generateAndSave on the IO dispatcher. The IReportAction
     * branch sets isLoading itself before calling, and this method clears it only on the offline
     * branch.
     */
    fun startGenerate(context: Context, styleItem: StyleItem, isRetry: Boolean) {
        if (!NetworkState.isConnected()) {
            SolutionTimer.getInstance().start("generate_result_time_to_solution")
            // Going through null first makes the error a new value even when the previous status
            // equals it, since a StateFlow only emits on a change.
            updateError(null)
            updateError(GenerateError("unknown_error_message"))
            // Both the attempt and its failure are logged, with no_internet_connection as the
            // reason.
            logGenerateEvent(styleItem)
            logGenerateResult(styleItem, "failed", "no_internet_connection")
            _uiState.update { it.copy(isLoading = false, isGenerating = false) }
            viewModelScope.launch {
                eventChannel.send(FittingGenerateFail)
            }
            return
        }
        updateError(GenerateLoading)
        // generateAndSave starts this timer again after saving the cloth, so the logged duration
        // counts from that later point.
        ActionTimer.getInstance().start("generate_result")

        viewModelScope.launch(Dispatchers.IO) {
            generateAndSave(this@FittingViewModel, styleItem, isRetry)
        }
    }


    /**
     * Returns false when both display flags are off and for a purchased user. Otherwise it returns
     * true once today's count reaches the free allowance. With the default allowance of 1, a count
     * of 0 gives false and a count of 1 gives true.
     */
    fun shouldShowRewardAd(): Boolean {
        val key = pref.preferences().getBoolean("show_fitting_gen_o_reward", true)
        val key2 = pref.preferences().getBoolean("show_fitting_gen_o_reward_high", true)

        if (!key && !key2) return false

        val currentCount = pref.preferences().getInt("KEY_CURRENT_TIME_GEN_FITTING", 0)
        val freeTimes = pref.preferences().getInt("fitting_gen_free_times", 1)

        val canShow =
            currentCount >= freeTimes
        return canShow && !PurchaseManager.getInstance().isPurchased
    }

    /**
     * Decodes off the main thread and calls back on Main. The bitmap is null when the file is
     * missing or cannot be decoded.
     */
    fun loadImage(context: Context, path: String, onLoaded: (Bitmap?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val bitmap = BitmapFactory.decodeFile(path)
            withContext(Dispatchers.Main) {
                onLoaded(bitmap)
            }
        }
    }

    /**
     * Does nothing when the activity is gone, finishing or destroyed, so onNextAction does not run
     * in that case either. A purchased user skips the ad and goes straight to the action.
     */
    fun showAdThen(weakActivity: WeakReference<Activity>, onNextAction: () -> Unit) {
        val activity = weakActivity.get()
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            val afterReward = RewardFlowAction(rewardUtils, 22, activity)
            if (PurchaseManager.getInstance().isPurchased) {
                onNextAction()
            } else {
                // Prefers a ready ad from the provider, otherwise the cached one.
                var rewardAd = rewardUtils.rewardAdProvider()?.rewardAd?.invoke()
                // An ad that is not ready is dropped here, so the fallback below is tried.
                if (rewardAd == null || !rewardAd.isReady()) {
                    rewardAd = null
                }
                if (rewardAd == null) {
                    rewardAd = SharedRewardAd.a
                }
                val activityRef = WeakReference(activity)
                // The fallback is checked for readiness too, and only a ready ad is shown.
                // RewardShowCallback receives both onNextAction and afterReward.
                if (rewardAd != null && rewardAd.isReady()) {
                    AdManager.getInstance().forceShowRewardAd(
                        activity,
                        rewardAd,
                        RewardShowCallback(rewardAd, rewardUtils, onNextAction, activityRef, afterReward, 4)
                    )
                } else {
                    // With no ready ad, the fallback is cleared and both the action and
                    // afterReward run at once, so a missing ad does not block the user.
                    SharedRewardAd.a = null
                    onNextAction()
                    afterReward.invoke()
                }
            }
        }
    }


    /**
     * Refreshes the token first, but only when the stored one is empty. Before every request it
     * sets the app version and country code on the shared AiServiceConfig.
     */
    private suspend fun fetchFittingImage(
        path: String,
        cloth: String,
        fittingType: String
    ): ResponseState<File, Throwable> {
        if (FittingSdk.container.tokenStore().getToken().isEmpty()) {
            FittingSdk.container.tokenRepository.refreshToken()
        }
        AiServiceConfig.appVersion = AppSettings.getInstance().getAppVersion()
        AiServiceConfig.countryCode = AppSettings.getInstance().getCountryCode()
        return fittingRepository.fittingImage(path, cloth, fittingType)

    }

     /**
      * Called from generateAndSave on the IO dispatcher. It sends the original photo from
      * generateState.originPath together with the saved cloth copy and the style's optionType.
      */
     suspend fun handleGenerateResult(
        styleItem: StyleItem,
        pathCloth: String,
        isRetry: Boolean,
    ) {
        val generateResult = fetchFittingImage(_generateState.value.originPath, pathCloth, styleItem.optionType)
        generateResult.toString()

        when (generateResult) {
            is ResponseState.Success -> {

                logGenerateResult(styleItem, "success", "")

                // A Success is taken to carry a file. Its path becomes currentPath, which
                // saveResultImage and openFitting read.
                val path = generateResult.data!!.path
                setSelectedStyle(styleItem)

                _generateState.update {
                    it.copy(
                        currentPath = path
                    )
                }

                updateError(GenerateSuccess())

                // Counts successful generations and stamps the time. KEY_CURRENT_TIME_GEN_FITTING,
                // which gates the reward ad, is not changed here.
                pref.preferences().let {
                    val currentCount = it.getInt("fitting_generation_time", 0)
                    it.edit { putInt("fitting_generation_time", currentCount + 1) }
                    it.edit { putLong("last_time_gen_fitting", System.currentTimeMillis()) }
                }

                // The hint and the approve button turn on only on success. generatedStyle records
                // which style produced resultImagePath.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    isGenerating = false,
                    resultImagePath = path,
                    generatedStyle = styleItem,
                    hintResultVisibility = true,
                    approveButtonEnabled = true,
                    isGenerateSuccess = true
                )
                viewModelScope.launch {

                    eventChannel.send(FittingGenerateSuccess)
                }

            }

            is ResponseState.Error -> {
                val error = generateResult.error.message
                // A failed retry clears selectedStyle, so a later openFitting sends an empty style
                // type.
                if (isRetry) {
                    resetState()
                }
                _generateState.update {
                    it.copy(
                        generateStatus = GenerateError(error)
                    )
                }

                // Code 9999 is logged as inappropriate_result, and every other error code as
                // server_not_responding.
                val errorReason = if (generateResult.code == 9999) {
                    "inappropriate_result"
                } else {
                    "server_not_responding"
                }

                logGenerateResult(styleItem, "failed", errorReason)

                // isOpenFail is set here only, not on the offline branch of startGenerate.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    isGenerating = false,
                    isOpenFail = true,
                    isGenerateSuccess = false
                )
                viewModelScope.launch {
                    eventChannel.send(FittingGenerateFail)
                }
            }
        }

    }



    /**
     * Returns null when there is no result path or the file no longer exists. The bitmap is loaded
     * with id before the branch, and with useAiEnhance false the file is decoded as it is instead.
     */
    suspend fun saveResultImage(context: Context, id: Int): String? {
        val imagePath = _generateState.value.currentPath.takeIf { it.isNotEmpty() && File(it).exists() } ?: return null
        val loadedBitmap = ImageProcessor.loadBitmap(context, imagePath, id)
        var resultBitmap: Bitmap?
        if (!useAiEnhance) {
            val ori = BitmapFactory.decodeFile(File(imagePath).absolutePath)
            resultBitmap = ori
        }else{
            resultBitmap = ImageProcessor.enhance(context, loadedBitmap)
        }
        val bitmap = resultBitmap!!
        // Locale.US keeps the digits ASCII. Milliseconds are part of the name, so saves within the
        // same second get different names.
        val timestamp = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US).format(System.currentTimeMillis())
        val displayName = "${timestamp}.jpeg"
        return withContext(Dispatchers.IO) {
            BitmapSaver.saveBitmap(displayName, bitmap)
        }
    }

    /**
     * Only acts when FittingSdk.navigator is set. It records the back-tracking source, style and
     * screen, and caches currentPath with its decoded bitmap for the next screen. It then
     * navigates with CLEAR_TOP and SINGLE_TOP, so an existing instance of the target is reused
     * rather than stacked.
     */
    fun openFitting(activity: Activity, styleList: String) {
        val path = _generateState.value.currentPath
        val pathOrigin = _generateState.value.originPath
        val optionType = _generateState.value.selectedStyle?.optionType ?: ""
        val styleType = _generateState.value.selectedStyle?.type ?: ""
        if (FittingSdk.navigator != null) {
            run {
                val activityRef = WeakReference(activity)

                BackTracker.setSource("fitting")
                BackTracker.setStyle(styleType)
                activityRef.get()?.let { act ->
                    BackTracker.setScreen("fitting")
                    BackTracker.lastActionTime = System.currentTimeMillis()
                    // Decoding happens on the calling thread. A missing file leaves a null bitmap
                    // in the cache next to the path.
                    ResultCache.setCurrentImage(path to BitmapFactory.decodeFile(path))
                    FeatureNavigator.navigate(
                        act,
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP,
                        styleList = styleType,
                        action = FeatureAction(6)
                    )
                }
            }
        }
    }

    // The edit screen's names (VslEditFittingsActivity and its handlers in app.fitting.edit).
    /** The screen state the edit screen reads and writes (paths, bitmaps, styles). */
    val generateStateFlow: MutableStateFlow<FittingEditUiState> get() = _uiState

    /** Screen and generation state together; common.SelectorFlow picks one part of it. */
    val state: Flow<Pair<FittingEditUiState, FittingGenerateState>> get() = combine(_uiState, _generateState, ::Pair)

    /** The screen state as the loading handler reads it. */
    val resultEvents: StateFlow<FittingEditUiState> get() = uiState

    val preferences: AppPreferences get() = pref

    /**
     * The style that applyItem set; IReportAction regenerates it.
     */
    val currentStyle: StyleItem? get() = _uiState.value.currentStyle

    /**
     * Writes go through update, so the flag becomes part of uiState and reaches its collectors.
     */
    var isReported: Boolean
        get() = _uiState.value.isReported
        set(value) = _uiState.update { it.copy(isReported = value) }

    /** The style last tapped in the list, and the option it was generated with. */
    @set:JvmName("setSelectedStyleItem")
    var selectedStyle: StyleItem? = null
    /**
     * selectedStyle is a plain field, separate from generateState. Its setter is renamed for the
     * JVM because a default setSelectedStyle would clash with the setSelectedStyle(StyleItem)
     * method.
     */
    var option: String? = null

    /** Whether the watermark is still shown (the user can remove it). */
    var showWatermark = true

    /** Set when the photo could not be read; the screen shows that message once (messageShown). */
    var shouldShowMessage = false
    /**
     * prepareImage only ever sets shouldShowMessage to true. Clearing it and setting messageShown
     * are left to the screen.
     */
    var messageShown = false

    /**
     * Both delegate to shouldShowRewardAd, so an ad is preloaded exactly when one would be
     * required.
     */
    fun shouldWatchAds(): Boolean = shouldShowRewardAd()

    fun canPreload(): Boolean = shouldShowRewardAd()

    val preloader = RewardPreloader()

    /** Starts loading the reward ad for a still living activity. */
    inner class RewardPreloader {
        // Being an inner class, it reaches this view model's rewardUtils. An activity that has
        // already been collected is skipped.
        fun preload(activity: WeakReference<out Activity>) {
            activity.get()?.let { rewardUtils.requestReward(it) }
        }
    }

    /** Generates the style a tapped list item stands for (found by its id). */
    fun applyItem(activity: Activity, item: FittingItem, isRetry: Boolean) {
        // Styles are matched by comparing their id as text with item.id, and an unknown id returns
        // without starting anything. currentStyle is set first so that a later report regenerates
        // the same style.
        val style = _uiState.value.styles.firstOrNull { it.id.toString() == item.id } ?: return
        _uiState.update { it.copy(currentStyle = style) }
        startGenerate(activity, style, isRetry)
    }

    /** Shows the reward ad when one is due, then runs [onDone]. */
    fun showRewardAd(activityRef: WeakReference<Activity>, onDone: () -> Unit) = showAdThen(activityRef, onDone)

    /** A null path clears the result, so the original is shown again. */
    fun setResult(path: String?) {
        _uiState.update {
            // Clearing uses an empty path rather than null, and also drops the bitmap and the
            // generated style.
            if (path == null) it.copy(resultImagePath = "", bitmapResult = null, generatedStyle = null)
            else it.copy(resultImagePath = path)
        }
    }

    /** Decodes [path] for the screen; an unreadable original photo sets [shouldShowMessage]. */
    fun prepareImage(context: Context, path: String, onLoaded: (Any?) -> Any?) {
        // The message flag is set only for the original photo, not for results. It is set on the
        // main thread before onLoaded runs.
        loadImage(context, path) { bitmap ->
            if (bitmap == null && path == _uiState.value.originalImagePath) shouldShowMessage = true
            onLoaded(bitmap)
        }
    }

    companion object {
        /**
         * Copies the cloth image under a millisecond file name through fileRepository, then logs,
         * restarts both timers and waits for handleGenerateResult. If the copy fails, it sets an
         * error status, clears selectedStyle on a retry and returns.
         */
        @JvmStatic
        private suspend fun generateAndSave(viewModel: FittingViewModel, clothItem: StyleItem, isRetry: Boolean) {
            val clothPath = clothItem.imagePath
            val fileName = "${System.currentTimeMillis()}.jpg"

            val path = viewModel.fileRepository.saveImage(fileName = fileName, path = clothPath)
            if (path == null) {
                viewModel._generateState.update {
                    it.copy(
                        generateStatus = GenerateError("Cloth path is null")
                    )
                }
                if (isRetry){
                    viewModel.resetState()
                }
                return
            }

            logGenerateEvent(clothItem)
            ActionTimer.getInstance().start("generate_result")
            SolutionTimer.getInstance().start("generate_result_time_to_solution")
            viewModel.handleGenerateResult(
                styleItem = clothItem,
                pathCloth = path,
                isRetry = isRetry
            )
        }

        /**
         * Navigates only when FittingSdk.navigator is set. It finishes the calling activity right
         * after starting the navigation, so the caller does not stay on the back stack.
         */
        @JvmStatic
        fun openAllFeature(
            activity: Activity,
            pathOrigin: String,
            pathAfterGenerated: String
        ) {
            if (FittingSdk.navigator != null){
                run {
                    if ("KEY_FEATURE_OPEN_ALL" != "KEY_FEATURE_OPEN_ALL") BackTracker.lastActionTime =
                        System.currentTimeMillis()
                    FeatureNavigator.navigate(
                        activity,
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP,
                        action = FeatureAction(7)
                    )
                    activity.finish()
                }
            }

        }
        /**
         * Logs one generate event per attempt, offline ones included, with the style's type as the
         * option and its name as the style.
         */
        private fun logGenerateEvent(styleItem: StyleItem) {

            Analytics.logEvent(
                "generate",
                "feature_name" to "fitting",
                "sdk_version" to "1.3.2-alpha07",
                "option" to styleItem.type,
                "style" to styleItem.name,
                "time_to_action" to ActionTimer.getInstance().elapsed("generate")
            )
        }

        /**
         * Spaces in the reason become underscores and the text is lowercased, so Server Busy
         * becomes server_busy. The elapsed time counts from the last start of generate_result.
         */
        private fun logGenerateResult(styleItem: StyleItem, status: String, errorReason: String) {
            val option = styleItem.type
            val formattedStatus = "_"
            val formattedErrorReason = errorReason
                .replace(" ", formattedStatus)
                .lowercase()

            val timeToAction = ActionTimer.getInstance().elapsed("generate_result")
            FittingSdk.trackGenerateResult(
                option,
                status,
                formattedErrorReason,
                styleItem.name,
                timeToAction
            )
        }
    }
}
