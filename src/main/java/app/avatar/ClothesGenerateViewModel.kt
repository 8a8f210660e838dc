package app.avatar

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import app.navigation2.EditClothesLauncher
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.billing.BillingManager
import app.prefs3.ClothesPrefs
import app.styles.StyleDeps
import app.styles.StyleListLoader
import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.repository.clothes.ClothesRepository
import com.elrino.aigenerate.network.response.ResponseState
import com.elrino.aisupercam.App
import convert.ConvertExt
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mapping.StyleMapper
import model.BeautyItem
import model.BeautyRequest2
import prefs.AppPreferences
import utils.RewardUtils
import java.lang.ref.WeakReference

/** The hair/outfit screen's state: which feature it shows. */
data class ClothesScreenState(val isHairFeature: Boolean = false)

/** Whether a generation runs. */
data class ClothesProcessState(val isProcessing: Boolean = false)

/** A style picked for generating, with its list position. */
data class ClothesGenerateRequest(val request: BeautyRequest2, val position: Int)

/** "Change photo" was tapped; sent back to the screen, which opens the photo picker. */
object ChangePhotoEvent : ClothesUiEvent

/** The result was cleared. */
object ClearResultEvent : ClothesUiEvent

/** The result is saved. */
object ProcessingException : ClothesUiEvent

/** The result is reported. */
object CaptureResult : ClothesUiEvent

/** A generation of [request] failed at the service. */
data class GenerateErrorEvent(val request: BeautyRequest2) : ClothesUiEvent

/** A style was tapped in the list. */
data class OnStyleNegativeClick(val style: BeautyRequest2, val index: Int) : ClothesUiEvent

/**
 * The hair/outfit change screen: the styles (bundled or stored list), the picked style, the
 * generation through the AI client's clothes call and the free uses of each feature.
 */
class ClothesGenerateViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val styleDeps: StyleDeps,
    private val repository: ClothesRepository,
    /** The media helper the host passes (not used by these members). */
    private val mediaHelper: Any?,
    private val prefs: ClothesPrefs,
) : ViewModel() {
    /**
     * As the activity's default (saved-state) factory builds it: the app's clothes prefs, styles
     * and AI client.
     */
    constructor(savedStateHandle: SavedStateHandle) : this(
        savedStateHandle,
        StyleDeps(ClothesPrefs(EditClothesLauncher.application as App), ConvertExt(), StyleMapper()),
        ServiceFactory.createInstance(ClothesRepository::class.java),
        null,
        ClothesPrefs(EditClothesLauncher.application as App),
    )

    private val rewardUtils by lazy { RewardUtils(AppPreferences(EditClothesLauncher.application)) }

    var isHair = false
    val clothesState = MutableStateFlow(ClothesScreenState())
    val dataSelect = MutableStateFlow(DataSelectedState(""))

    /** The style groups (Hair, Outfit, ...), loaded once. */
    val beautyData: Flow<List<BeautyItem>> =
        flow { StyleListLoader(styleDeps).load(this) }
            .shareIn(viewModelScope, SharingStarted.Lazily, 1)

    private val _result = MutableStateFlow<ClothesGenerateRequest?>(null)
    val result: StateFlow<ClothesGenerateRequest?> = _result
    val uiState = MutableStateFlow(ClothesProcessState())
    private val eventChannel = Channel<ClothesUiEvent>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    /** The photo being changed (the screen's "path_image_origin" extra). */
    val pathImageOrigin: StateFlow<String> = savedStateHandle.getStateFlow("path_image_origin", "")
    val resultImage = MutableStateFlow("")

    /** A photo picked by "change photo" becomes the photo being changed, shown and sent from now on. */
    fun setPathImageOrigin(path: String) {
        savedStateHandle["path_image_origin"] = path
    }

    var isReadFileFailed = false
    var isReadFileErrorShown = false
    var isDirty = false
    var selectedStyle: BeautyRequest2? = null
    var selectedPosition = -1
    val selectedRequest: BeautyRequest2? get() = selectedStyle
    private var styles: List<BeautyRequest2> = emptyList()

    init {
        viewModelScope.launch { beautyData.collect { groups -> styles = groups.flatMap { it.styles } } }
    }

    private fun freeUsesLeft(feature: String): Boolean =
        prefs.prefs.getInt("count_${feature}_gen_free_use", 0) < prefs.prefs.getInt("${feature}_gen_free_times", 1)

    fun canGenerateHair(): Boolean = BillingManager.getInstance().isPurchased || freeUsesLeft("hair")

    fun canGenerateOutfit(): Boolean = BillingManager.getInstance().isPurchased || freeUsesLeft("outfit")

    /** Starts loading the reward ad that unlocks another generation. */
    fun showHairRewardIfNeeded(activity: WeakReference<out Activity>) {
        if (!canGenerateHair()) activity.get()?.let { rewardUtils.requestReward(it) }
    }

    fun showOutfitRewardIfNeeded(activity: WeakReference<out Activity>) {
        if (!canGenerateOutfit()) activity.get()?.let { rewardUtils.requestReward(it) }
    }

    fun selectStyleTag(tag: String) {
        dataSelect.value = DataSelectedState(tag)
    }

    fun findRequest(id: String): BeautyRequest2? = styles.firstOrNull { it.id == id }

    fun findStyle(id: String): BeautyRequest2? = findRequest(id)

    fun setResultImage(path: String) {
        resultImage.value = path
    }

    /** A picked style becomes the generate request the screen runs; "change photo" asks the screen for the picker. */
    fun onIntent(event: Any?, context: Any?) {
        when (event) {
            is OnStyleSelected -> findRequest(event.style.styleId)?.let { _result.value = ClothesGenerateRequest(it, event.position) }
            is OnStyleNegativeClick -> _result.value = ClothesGenerateRequest(event.style, event.index)
            is ChangePhotoEvent -> eventChannel.trySend(ChangePhotoEvent)
            is ClearResultEvent -> {
                selectedStyle = null
                selectedPosition = -1
                _result.value = null
            }
        }
    }

    fun dispatch(event: Any?, context: Any?) = onIntent(event, context)

    /** Generates [request] on the origin photo; [type] is the feature ("Hair" or an outfit part). */
    fun generate(context: Context, request: BeautyRequest2, type: String) {
        val origin = pathImageOrigin.value
        uiState.update { it.copy(isProcessing = true) }
        viewModelScope.launch {
            val response = repository.genClothesChangingAi(imagePath = origin, clothesPath = request.path, style = type)
            uiState.update { it.copy(isProcessing = false) }
            when (response) {
                is ResponseState.Success -> {
                    setResultImage(response.data.path)
                    val feature = if (isHair) "hair" else "outfit"
                    val key = "count_${feature}_gen_free_use"
                    prefs.prefs.edit().putInt(key, prefs.prefs.getInt(key, 0) + 1).apply()
                }
                is ResponseState.Error -> eventChannel.send(GenerateErrorEvent(request))
            }
        }
    }
}
