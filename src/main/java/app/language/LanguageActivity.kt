/*
 * Runs a language-picker screen in one of two modes. Mode 0 logs lfo1_view and, depending on
 * remote flags, warms native-ad caches for later onboarding screens. Any other mode logs lfo2_view
 * and launches the onboarding preload actions. Both modes call initialize, which may bind views
 * and then calls setupViews; setupViews runs the base onCreate, wires the native ad and its
 * shimmer, and builds the language list. Every UI reaction flows from selectionState: the
 * adapter's click listener writes the selection, and two collectors push list and selection
 * changes to their updaters.
 */
package app.language

import ads.load.AdLoadOptions
import ads.manager.AdsManagerHolder
import ads.nativead.NativeAdHelper
import ads.remoteconfig.EnableLanguageDup.INSTANCE as EnableLanguageDup
import ads.remoteconfig.EnableOnboarding1Screen.INSTANCE as EnableOnboarding1Screen
import ads.remoteconfig.EnableOnboarding2Screen.INSTANCE as EnableOnboarding2Screen
import ads.remoteconfig.LanguageListConfig.INSTANCE as LanguageListConfig
import ads.remoteconfig.languageCodes
import ads.remoteconfig.remoteConfig
import ads.request.PreloadRequests
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics2.AnalyticsHolder
import app.base.BaseActivity
import app.billing.BillingManager
import ui.ViewBinder
import app.config8.AppStartManager
import app.core.AppUtils
import onboarding.fragment.ActionClickListener
import ui.language.LanguageAdapter
import app.language.factory.LanguageFactory
import app.language.layout.LanguageLayout
import app.flow.preloadNativeOb1Action
import app.flow.preloadOnb2FloorAction
import app.language.model.Language
import app.language.observe.ObserveLanguagesListener
import onboarding3.LanguageListUpdater
import onboarding3.LanguageUiState
import onboarding3.OnboardingStep
import onboarding3.SelectedLanguageUpdater
import app.preload.PreloadManager
import settings.SettingsProvider
import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import preload.NativePreloader

/**
 * The constructor's mode is copied into state, and only onCreate reads it, comparing it with 0.
 * Subclasses must supply getScreenName, which labels the start log and the debug log.
 */
abstract class LanguageActivity(mode: Int) : BaseActivity() {
    val state = mode
    /**
     * Marked final so subclasses cannot reorder these steps: views and state are set up through
     * initialize before any logging, collection or ad preloading starts.
     */
    final override fun onCreate(savedInstanceState: android.os.Bundle?) {
        if (state == 0) {
            initialize(savedInstanceState)
            AppStartManager.log(getScreenName() + " is showing")
            AnalyticsHolder.firebaseAnalytics?.logEvent("lfo1_view", null)

            // Launched in lifecycleScope, so this collection stops when the activity is destroyed.
            lifecycleScope.launch {
                LanguageSelectionFlow(selectionFlow).collect()
            }

            Log.d(getScreenName(), "requestAds: DevX8-1")

            if (remoteConfig.getBoolean(EnableLanguageDup)) {
                lifecycleScope.launch {
                    val activity = this@LanguageActivity
                    // When AppUtils.checked is set, the two-floor request is issued only if
                    // neither key has a load in flight and neither holds a loaded ad. When it is
                    // not set, the single-floor request goes straight to preloadIfNeeded with no
                    // local checks.
                    if (AppUtils.checked) {
                        val keys0 = arrayOf(
                            "PRELOAD_KEY_NATIVE_LFO2_2FLOOR",
                            "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1"
                        )
                        val holder = AdsManagerHolder.holder()
                        // A load for one of the keys is still running
                        val alreadySettled =
                            keys0.any { key ->
                                holder.inFlight[key]?.isLoading?.get() == true
                            }
                        if (!alreadySettled) {
                            val keys = arrayOf(
                                "PRELOAD_KEY_NATIVE_LFO2_2FLOOR",
                                "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1"
                            )
                            val loadedHolder = AdsManagerHolder.holder()
                            // One key with a non-empty loaded list is enough to count as cached.
                            // For example, an ad stored only under the _1 key skips the preload
                            // for both keys.
                            val isCached =
                                keys.any { key ->
                                    loadedHolder.loaded(key).isNotEmpty()
                                }
                            if (!isCached) {
                                PreloadManager.preloadIfNeeded(
                                    activity,
                                    NativePreloader.lfo2Floor2Request(),
                                    NativePreloader.lfo2AllPriceRequest()
                                )
                            }
                        }
                    } else {
                        PreloadManager.preloadIfNeeded(
                            activity,
                            NativePreloader.lfo2FloorRequest(),
                            NativePreloader.lfo2AllPriceRequest()
                        )
                    }
                }
            }

            if (remoteConfig.getBoolean(EnableOnboarding1Screen)) {
                // Preloading starts only when areKeysUncached reports on both OB1 keys.
                if (PreloadManager.areKeysUncached("PRELOAD_KEY_NATIVE_OB1_2FLOOR", "PRELOAD_KEY_NATIVE_OB1_2FLOOR_1")) {
                    // This runs in AppStartManager.appScope rather than lifecycleScope, so it is
                    // not tied to this activity's lifecycle.
                    AppStartManager.appScope.launch {
                        PreloadManager.preloadIfNeeded(
                            this@LanguageActivity,
                            PreloadRequests.fromKey("PRELOAD_KEY_NATIVE_OB1_2FLOOR"),
                            PreloadRequests.fromKey("PRELOAD_KEY_NATIVE_OB1_2FLOOR_1")
                        )
                    }
                }
            }
        } else {
            // The other mode repeats the same initialization and start log but reports a different
            // analytics event and skips the LFO2 preloading.
            initialize(savedInstanceState)
            AppStartManager.log(getScreenName() + " is showing")
            AnalyticsHolder.firebaseAnalytics?.logEvent("lfo2_view", null)
            // The OB1 preload action is started unconditionally here, while the OB2 floor action
            // below depends on the EnableOnboarding2Screen flag.
            lifecycleScope.launch { preloadNativeOb1Action() }
            if (remoteConfig.getBoolean(EnableOnboarding2Screen)) {
                AppStartManager.appScope.launch { preloadOnb2FloorAction() }
            }
        }
    }

    fun initialize(savedInstanceState: Bundle?) {
        // ViewBinder.bind runs only when AppStartManager is not initialized or its vsl is null. In
        // every other case setupViews proceeds without that binding.
        val willInflate =
            !AppStartManager.isInitialized ||
                AppStartManager.vsl == null
        if (willInflate) {
            ViewBinder.bind(this)
        }
        setupViews(savedInstanceState)
    }
    final override fun getSettingsProvider(): SettingsProvider
        = SettingsProvider.getDefault()

    abstract fun getScreenName(): String

    final override fun getLayoutId() = layoutConfig.layoutId

    /**
     * Fails fast with an IllegalArgumentException naming the missing id when the layout lacks any
     * of the four views that setupViews and the click wiring depend on. After those checks it
     * wires the next button and starts ObserveLanguagesListener as a coroutine in lifecycleScope.
     */
    final override fun initViews() {
        findViewById<View>(R.id.recyclerViewLanguageList)
            ?: throw IllegalArgumentException("Require id recyclerViewLanguageList as RecyclerView for activity_language.xml")
        findViewById<View>(R.id.buttonLanguageNext)
            ?: throw IllegalArgumentException("Require id buttonLanguageNext as View for activity_language.xml")
        findViewById<View>(R.id.nativeAdView)
            ?: throw IllegalArgumentException("Require id nativeAdView as FrameLayout for activity_language.xml")
        findViewById<View>(R.id.shimmer_container_native)
            ?: throw IllegalArgumentException("Require id shimmer_container_native as ShimmerFrameLayout for activity_language.xml")

        findViewById<View>(R.id.buttonLanguageNext).setOnClickListener(ActionClickListener(22, this))

        lifecycleScope.launch(block = ObserveLanguagesListener(this@LanguageActivity))
    }

    /**
     * Built on first access by invoking an OnboardingStep and casting the result, so setupViews'
     * first read of this property triggers its creation.
     */
    val languageAdapter: LanguageAdapter by lazy { OnboardingStep(this, 0)() as LanguageAdapter }

    /**
     * Nullable: when create yields null, setupViews hides both the ad container and its shimmer.
     */
    private val nativeAdManager: NativeAdHelper? by lazy { NativeAdHelper.create(this) }

    private val layoutConfig by lazy { LanguageLayout() }

    /**
     * Wall-clock time at which this activity instance was constructed.
     */
    val createdAtMillis = System.currentTimeMillis()

    /**
     * Starts with an empty list and no selection. The final update in setupViews replaces this
     * with the real list and a default choice, so the collectors briefly see the empty state
     * first.
     */
    val selectionState = MutableStateFlow(LanguageUiState(emptyList(), null))
    val selectionFlow = selectionState.asStateFlow()

    fun setupViews(savedInstanceState: Bundle?) {
        // The base onCreate is invoked from here rather than from onCreate. It therefore runs
        // after ViewBinder.bind, when that runs, and before any of the view lookups below.
        super.onCreate(savedInstanceState)

        val nativeContainer = findViewById<FrameLayout>(R.id.nativeAdView)
        if (nativeContainer != null) {
            val shimmer =
                findRequiredView(R.id.shimmer_container_native, "shimmer_container_native") as ShimmerFrameLayout?
            if (shimmer != null) {
                // When billing reports isRestored, the shimmer is hidden and no native ad is shown
                // or loaded.
                val isRestored = BillingManager.getInstance().isRestored

                if (isRestored) {
                    shimmer.visibility = View.GONE
                } else {
                    // The container and shimmer are handed to the ad helper before loadAd, so the
                    // shimmer can show while the load is pending.
                    val adMgr = nativeAdManager
                    if (adMgr != null) {
                        adMgr.showNativeAd(nativeContainer)
                        adMgr.showShimmer(shimmer)
                        adMgr.loadAd(AdLoadOptions)
                    } else {
                        nativeContainer.visibility = View.GONE
                        shimmer.visibility = View.GONE
                    }
                }
            }
        }

        val recyclerViewLanguageList =
            findRequiredView(R.id.recyclerViewLanguageList, "recyclerViewLanguageList") as RecyclerView
        // Layout manager
        val linearLayoutManager = LinearLayoutManager(this)

        // Lấy vị trí offset từ Intent nếu có
        val offsetTo = intent.getIntExtra("ARG_OFFSET_RECYCLER_VIEW", -1).takeIf { it != -1 }
        // A missing extra reads as -1 and becomes null, so -1 itself cannot be passed as an
        // offset. An extra of 120 scrolls to item 0 with offset -120, shifting the first row 120
        // pixels up.
        if (offsetTo != null) {
            val offset = offsetTo * -1
            linearLayoutManager.scrollToPositionWithOffset(0, offset)
        }

        recyclerViewLanguageList.layoutManager = linearLayoutManager
        recyclerViewLanguageList.setHasFixedSize(true)
        recyclerViewLanguageList.adapter = languageAdapter
        // A click only writes the new selection into selectionState; the adapter's visible state
        // changes through the SelectedLanguageUpdater collector below.
        languageAdapter.listener = { language ->
            selectionState.update { it.copy(selectedLanguage = language) }
        }
        // distinctUntilChanged lets the list updater run only when the list itself changes. A
        // selection-only change does not rebuild the list.
        selectionState
            .map { it.listLanguage }
            .distinctUntilChanged()
            .onEach { LanguageListUpdater(it, this).update() }
            .launchIn(lifecycleScope)
        // This collector mirrors the one above for the selected language, so list updates alone do
        // not re-run the selection updater.
        selectionState
            .map { it.selectedLanguage }
            .distinctUntilChanged()
            .onEach { SelectedLanguageUpdater(it, this).update() }
            .launchIn(lifecycleScope)
        // MutableStateFlow.update may re-run this lambda if the value changes concurrently. That
        // is why languageCodes is cleared before it is refilled, so a re-run cannot duplicate
        // codes.
        selectionState.update { uiState ->
            val localeList = Resources.getSystem().configuration.locales
            // Only the bare language of the first system locale is used, so a device set to fr-CA
            // yields "fr".
            val locale = localeList[0].language

            val raw = remoteConfig.getString(LanguageListConfig)
            // All whitespace is stripped before the check below. For example, "fr, en-US, hi"
            // becomes "fr,en-US,hi".
            val inputString = raw.replace("\\s".toRegex(), "")

            // languageCodes is a shared list outside this class. It is overwritten here on every
            // setupViews call, so its readers see the codes from the latest build.
            languageCodes.clear()
            // The remote list is used only when it contains the French/English/Hindi block
            languageCodes.addAll(
                if (inputString.isEmpty() || !inputString.contains("fr,en-US,hi")) {
                    // The app's own language config supplies the codes when the remote string is
                    // empty or lacks the exact substring "fr,en-US,hi" in that order.
                    AppStartManager.requireConfig().languageConfig.listLanguage.map {
                        (it as Language).code
                    }
                } else {
                    // For example, "fr,en-US,hi,de" gives four codes in that order, which fixes
                    // the base order of the list.
                    inputString.split(",").map {
                        it.trim()
                    }
                }
            )
            val languageClass = Language::class
            // Each code maps to one Language with its name string and flag. "ir" produces the code
            // "fa-IR", and any code not listed falls back to an en-US entry, so two unknown codes
            // give two en-US items.
            val languageList = languageCodes.map {
                when (it) {
                    "bn" -> LanguageFactory.create(
                        "bn",
                        getString(R.string.title_language_name_bengaliBangladesh),
                        R.drawable.ic_flag_bengali_bangladesh,
                        languageClass
                    )

                    "de" -> LanguageFactory.create(
                        "de",
                        getString(R.string.title_language_name_germany),
                        R.drawable.ic_flag_german_bank,
                        languageClass
                    )

                    "es" -> LanguageFactory.create(
                        "es",
                        getString(R.string.title_language_name_spanish),
                        R.drawable.ic_flag_spanish,
                        languageClass
                    )

                    "fr" -> LanguageFactory.create(
                        "fr",
                        getString(R.string.title_language_name_french),
                        R.drawable.ic_flag_french,
                        languageClass
                    )

                    "hi" -> LanguageFactory.create(
                        "hi",
                        getString(R.string.title_language_name_hindi),
                        R.drawable.ic_flag_india,
                        languageClass
                    )

                    "in" -> LanguageFactory.create(
                        "in",
                        getString(R.string.title_language_name_indonesia),
                        R.drawable.ic_flag_indonesia,
                        languageClass
                    )

                    "ir" -> LanguageFactory.create(
                        "fa-IR",
                        getString(R.string.title_language_name_iranianFarsi),
                        R.drawable.ic_flag_iran,
                        languageClass
                    )

                    "ko" -> LanguageFactory.create(
                        "ko",
                        getString(R.string.title_language_name_korean),
                        R.drawable.ic_flag_korean_korea,
                        languageClass
                    )

                    "nl" -> LanguageFactory.create(
                        "nl",
                        getString(R.string.title_language_name_netherlands),
                        R.drawable.ic_flag_netherlands,
                        languageClass
                    )

                    "ru" -> LanguageFactory.create(
                        "ru",
                        getString(R.string.title_language_name_russiaFriendRussian),
                        R.drawable.ic_flag_rusian_russian_federation,
                        languageClass
                    )

                    "zh" -> LanguageFactory.create(
                        "zh",
                        getString(R.string.title_language_name_mandarinChinese),
                        R.drawable.ic_flag_mandarinchinese,
                        languageClass
                    )

                    "af-ZA" -> LanguageFactory.create(
                        "af-ZA",
                        getString(R.string.title_language_name_afrikaansSouthAfrica),
                        R.drawable.ic_flag_afrikanssouthafrica,
                        languageClass
                    )

                    "en-CA" -> LanguageFactory.create(
                        "en-CA",
                        getString(R.string.title_language_name_englandCanada),
                        R.drawable.ic_flag_canada,
                        languageClass
                    )

                    "en-GB" -> LanguageFactory.create(
                        "en-GB",
                        getString(R.string.title_language_name_englandCanada),
                        R.drawable.ic_flag_england,
                        languageClass
                    )

                    "en-PH" -> LanguageFactory.create(
                        "en-PH",
                        getString(R.string.title_language_name_englandCanada),
                        R.drawable.ic_flag_philippines,
                        languageClass
                    )

                    "en-US" -> LanguageFactory.create(
                        "en-US",
                        getString(R.string.title_language_name_englandCanada),
                        R.drawable.ic_flag_united_states,
                        languageClass
                    )

                    "pt-BR" -> LanguageFactory.create(
                        "pt-BR",
                        getString(R.string.title_language_name_portuguese),
                        R.drawable.ic_flag_brazil,
                        languageClass
                    )

                    "pt-PT" -> LanguageFactory.create(
                        "pt-PT",
                        getString(R.string.title_language_name_portuguese),
                        R.drawable.ic_flag_portugal,
                        languageClass
                    )

                    else -> LanguageFactory.create(
                        "en-US",
                        getString(R.string.title_language_name_englandCanada),
                        R.drawable.ic_flag_united_states,
                        languageClass
                    )
                }

            }.toMutableList()
            // The list is reordered by device language. "fr" puts Hindi, English (US) and French
            // first, "en" keeps the list as is, and any other language moves its first match to
            // index 2. After reordering, distinct() drops repeats as judged by Language equality.
            val listItemsLanguages = when (locale) {
                "fr" -> {
                    // The !! calls require fr, en-US and hi all to be present in languageList,
                    // which the remote branch guarantees through its substring check.
                    val fr = languageList.find { it.code == "fr" }!!
                    val en = languageList.find { it.code == "en-US" }!!
                    val hi = languageList.find { it.code == "hi" }!!
                    val prioritized = listOf(hi, en, fr)
                    // The rest keeps its original relative order. For [fr, en-US, hi, de, es], the
                    // result is [hi, en-US, fr, de, es].
                    val rest = languageList.filterNot { it.code in listOf("fr", "en-US", "hi") }
                    prioritized + rest
                }

                "en" -> languageList
                else -> {
                    // Move the device language to the third position
                    val selected = languageList.find { it.code == locale || it.code.substringBefore("-") == locale }
                    // A match is either an exact code or a code whose part before "-" equals the
                    // locale; "pt" matches whichever of pt-BR or pt-PT comes first. The add at
                    // index 2 needs at least two other items to remain after the removal. When
                    // nothing matches, the order is unchanged.
                    selected?.let { item ->
                        languageList.remove(item)
                        languageList.add(2, item)
                    }
                    languageList
                }
            }.distinct()

            // Select the first language unless one was passed in
            var defaultLanguage = listItemsLanguages[0]
            // A Language passed in ARG_LFO_ITEM overrides the default first entry, which the line
            // above reads from a list that must not be empty.
            intent.getParcelableExtra<Language>("ARG_LFO_ITEM")
                ?.let { defaultLanguage = it }
            // Both fields change in one update, so each collector sees its new value from a single
            // emission.
            uiState.copy(listLanguage = listItemsLanguages, selectedLanguage = defaultLanguage)
        }
    }

}
