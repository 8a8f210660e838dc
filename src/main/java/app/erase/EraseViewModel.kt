/*
 * Runs the erase screen's work: it decodes the chosen photo, detects objects on the IO dispatcher,
 * tracks which detected objects are selected, and turns the selection into a mask that goes with
 * the photo to the remove-object call. Detection fills objectList and publishes it through
 * objectsState and status. Selection intents update uiState, and screen actions leave through a
 * buffered channel that is read as intentFlow. onCleared recycles the held bitmaps, so none of
 * them may be drawn afterwards.
 */
package app.erase

import app.adprovider.AdManagerProvider
import app.lifecycle.AdGate
import aiservice.AiService
import android.app.Activity
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.BillingManager
import com.facebook.applinks.b_2
import java.io.File
import java.lang.ref.WeakReference
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import model.EraseObject
import sharedpref.AppSharedPref

class EraseViewModel @Inject constructor(
    val aiRepository: AiService,
    private val savedStateHandle: SavedStateHandle,
    private val prefs: AppSharedPref,
    private val rewardAdUtils: AdGate
) : ViewModel(){

    val resultBitmapLive = MutableLiveData<Bitmap>()
    val resultBitmapLiveData: LiveData<Bitmap> get() = resultBitmapLive
    /**
     * Buffered, so the send in onEvent suspends only when the buffer is full; receiveAsFlow hands
     * each action to just one collector, and actions sent before the screen collects wait in the
     * buffer.
     */
    private val intentChannel = Channel<EraseAction>(Channel.BUFFERED)
    val intentFlow: Flow<EraseAction> = intentChannel.receiveAsFlow()
    private val _uiState = MutableStateFlow(EraseUiState(hasSelectedItem = false, selectedObjects = emptyList(), isLoading = false, hasBeenReported = false, canShowBanner = true))
    val uiState: StateFlow<EraseUiState> = _uiState

    /**
     * Holds the detection results; selection intents change its items in place, and objectsState
     * receives copies of the list.
     */
    val objectList = arrayListOf<EraseObject>()

    var isLoading = false
    var isProcessing = false
    var imageFile: File? = null
    val objectHistory = arrayListOf<shape.PolygonShape>()
    var resultPath: String? = null
    var imagePath: String? = null
    var resultBitmap: Bitmap? = null
    val statusLive = MutableLiveData<String>()
    private val errorLiveText = MutableLiveData<String>()
    var isSaved = false

    init {
        prefs.sharePref.edit().putInt("count_number_gen_failure", 0).apply()

        // reward ads
        val today = Calendar.getInstance().let { "${it.get(Calendar.DAY_OF_MONTH)}/${it.get(Calendar.MONTH) + 1}/${it.get(Calendar.YEAR)}" }
        val rewardPref = rewardAdUtils.pref.sharePref
        val lastDay = rewardPref.getString("last_day", "") ?: ""
        // today is day/month/year, with the month shifted to start at 1 and no zero padding; any
        // stored day that differs, including the empty default on first run, resets the daily
        // free-removal count.
        if (lastDay != today) {
            rewardPref.edit().putString("last_day", today).apply()
            rewardPref.edit().putInt("count_number_remove_object_free", 0).apply()
        }
    }
    /** Passes an action on to the screen (intentFlow). */
    fun onEvent(action: EraseAction) {
        viewModelScope.launch { intentChannel.send(action) }
    }

    fun handleIntentCommon(intent: EraseIntent) {
        when(intent) {
            is LoadImagePath -> viewModelScope.launch { }
            is CheckNetworkState -> viewModelScope.launch { }
            is OnReportClick -> if (!_uiState.value.hasBeenReported) {
                // Only the first report click flips the flag; later clicks find it already set and
                // do nothing.
                _uiState.value = _uiState.value.withHasBeenReported(true)
                viewModelScope.launch { }
            }
            is OnObjectDetectedClick -> viewModelScope.launch {
                // An id with no match changes nothing, but the selection is still recomputed; for
                // example, selecting one of three objects gives a selectedObjects list of size one
                // and sets hasSelectedItem to true.
                objectList.find { it.id == intent.id }?.isSelected = intent.isSelect
                val selected = objectList.filter { it.isSelected }
                _uiState.value = _uiState.value.copy(selectedObjects = selected, hasSelectedItem = selected.isNotEmpty())
            }
            is DetectObjects -> detectObject(imagePath)
        }
    }

    /**
     * True when fewer free removals are used than allowed (with the defaults of 0 and 1, a fresh
     * day gives 0 < 1), when both reward flags are off, or when billing reports a restore.
     */
    fun shouldShowRewardAd(): Boolean {
        val sharePref = prefs.sharePref
        return (sharePref.getInt("count_number_remove_object_free", 0) < sharePref.getInt("remove_gen_free_times", 1)
                || (!sharePref.getBoolean("show_remove_gen_o_reward", true) && !sharePref.getBoolean("show_remove_gen_o_reward_high", true))
                || BillingManager.getInstance().isRestored)
    }

    fun showRewardAd(weakActivity: WeakReference<Activity>) {
        val cachedAd = AdManagerProvider.get().adConfig.getCachedRewardAd()
        val sharedAd = b_2.a
        // If b_2.a is ready, or there is no ready cached ad, a new request goes through the gate,
        // but only for an activity that is still alive; otherwise the ready cached ad is stored in
        // b_2.a.
        if ((sharedAd != null && sharedAd.isReady()) || cachedAd == null || !cachedAd.isReady()) {
            val activity = weakActivity.get()
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                val rewardPref = rewardAdUtils.pref.sharePref
                rewardAdUtils.request(
                    activity,
                    AdManagerProvider.get().adConfig.getPrimaryRewardAdId(),
                    AdManagerProvider.get().adConfig.getSecondaryRewardAdId(),
                    rewardPref.getBoolean("show_remove_gen_o_reward_high", true),
                    rewardPref.getBoolean("show_remove_gen_o_reward", true)
                )
            }
        } else {
            b_2.a = cachedAd
        }

    }

    fun detectObject(path: String?) {
        // setValue needs the main thread, so callers must be on it; the IO work below uses
        // postValue instead.
        statusLive.value = "DETECT_OBJECT_LOADING"

        if (path.isNullOrEmpty()) {
            statusLive.value = "DETECT_OBJECT_FAIL"
            return
        }

        // detection runs off the main thread
        val file = File(path)
        viewModelScope.launch(Dispatchers.IO) {
            runCatching { loadSegmentsFromServer(file) }
                .onFailure {
                    statusLive.postValue("DETECT_OBJECT_FAIL")
                }
            // Runs after success or failure and publishes a copy, so later additions to or
            // removals from objectList don't change what the screen holds; status becomes ready
            // only when objects exist.
            objectsState.value = objectList.toList()
            if (objectList.isNotEmpty()) status.set(STATUS_READY)
        }
    }

    override fun onCleared() {
        super.onCleared()
        resultBitmapLive.value?.recycle()
        objectList.forEach { it.bitmap?.recycle() }
    }

    // The erase screen (GlowifyEraseActivity) reads the detection through these.

    /** The detected objects, as listed on the screen. */
    val objectsState = MutableStateFlow<List<EraseObject>>(emptyList())
    /** Where the screen stands: idle, an object chosen, or ready to remove. */
    val status = java.util.concurrent.atomic.AtomicReference(STATUS_IDLE)
    /** A string resource id of an error to show; the dialog then closes the screen. */
    val errorLive = MutableLiveData<Int?>()
    private var currentIndexFilter = -1

    fun getCurrentIndexFilter(): Int = currentIndexFilter

    fun setCurrentIndexFilter(index: Int) {
        currentIndexFilter = index
    }

    /** Decodes the photo at path for the screen, then detects its objects. */
    fun loadAndProcessBitmap(context: android.content.Context, path: String) {
        // decodeFile gives null for a missing or undecodable file; in that case only the error is
        // posted and no state changes.
        val bitmap = android.graphics.BitmapFactory.decodeFile(path) ?: run {
            errorLive.postValue(com.zallalio.beauty_full.R.string.service_message)
            return
        }
        resultBitmap = bitmap
        imageFile = File(path)
        resultBitmapLive.postValue(bitmap)
        isLoading = true
        // Detection is started on Main because detectObject sets statusLive directly.
        viewModelScope.launch(Dispatchers.Main) { detectObject(path) }
    }

    /**
     * Removes the selected objects: their outlines make a white-on-black mask the size of the photo,
     * which goes with the photo to the remove-object call; the result closes the screen with it.
     */
    suspend fun onDoneClicked(
        selected: List<EraseObject>?,
        imagePath: String?,
        bitmap: Bitmap?,
        activity: com.zallalio.beauty_full.common.removeobject.internal.ui.screen.GlowifyEraseActivity,
        activityRef: WeakReference<com.zallalio.beauty_full.common.removeobject.internal.ui.screen.GlowifyEraseActivity>,
    ) {
        // With nothing selected, or with no path or photo, the generic error is posted instead of
        // calling the service.
        if (selected.isNullOrEmpty() || imagePath == null || bitmap == null) {
            errorLive.postValue(com.zallalio.beauty_full.R.string.service_message)
            return
        }
        // The mask has the photo's pixel size, so outline points must be in photo pixels; for
        // example, the points (0,0), (10,0) and (0,10) paint a white right triangle in the
        // top-left corner.
        val mask = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(mask)
        canvas.drawColor(android.graphics.Color.BLACK)
        // The paint's default fill style makes each closed outline a solid white area, while
        // unselected pixels stay black.
        val paint = android.graphics.Paint().apply { color = android.graphics.Color.WHITE }
        for (item in selected) {
            val points = item.shape
            if (points.isEmpty()) continue
            val path = android.graphics.Path()
            points.forEachIndexed { i, p -> if (i == 0) path.moveTo(p.x, p.y) else path.lineTo(p.x, p.y) }
            path.close()
            canvas.drawPath(path, paint)
        }
        // A millisecond timestamp names each mask file, and mkdirs creates the object_removal
        // folder on first use.
        val maskFile = File(activity.cacheDir, "object_removal/mask_${System.currentTimeMillis()}.png")
        maskFile.parentFile?.mkdirs()
        // PNG is lossless, so the quality argument is ignored and the mask edges stay exact.
        maskFile.outputStream().use { mask.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val response = aiRepository.removeObject(File(imagePath), maskFile, android.util.Size(bitmap.width, bitmap.height))
        // Any response other than a Success that carries data counts as a failure and posts the
        // error.
        val result = (response as? com.elrino.aigenerate.network.response.ResponseState.Success)?.data
        if (result != null) {
            resultPath = result.path
            // If the screen is already gone, resultPath still keeps the path but nothing is shown.
            val screen = activityRef.get() ?: return
            screen.runOnUiThread { screen.finishWithResult(result.path) }
        } else {
            errorLive.postValue(com.zallalio.beauty_full.R.string.service_message)
        }
    }

    /**
     * STATUS_PROCESSING matches the loading string that detectObject puts in statusLive, and
     * STATUS_IDLE is the starting value of status.
     */
    companion object {
        const val STATUS_IDLE = "STATUS_IDLE"
        const val STATUS_PROCESSING = "DETECT_OBJECT_LOADING"
        const val STATUS_READY = "DETECT_OBJECT_SUCCESS"
    }
}
