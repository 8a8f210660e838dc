/*
 * Runs one of many small tasks, chosen by id, against arg when invoked. Each branch casts arg to
 * the type it needs, so pairing an id with the wrong arg throws ClassCastException only at invoke
 * time, not at construction. Branches return a built value, Unit when only the side effect
 * matters, or the Job of a launched coroutine. Any id not listed treats arg as a Context and
 * builds a Coil memory cache sized from the device's memory class.
 */
package app.ui.listeners

import adlistener.AdPageListener
import app.navigation.NavEntry
import app.navigation.NavRoute
import app.navigation.SavedStateViewModel
import coil3.memory.MemoryCache
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import banner.BannerAdHelper
import banner.DualBannerAdConfig
import bannerrequest.DualBannerRequest
import bannerrequest.SingleBannerRequest
import bundle.BundleHelper
import com.elrino.aisupercam.ui.setting.SettingActivity
import com.elrino.photopicker.ui.basepickphoto.listener.PickPhotoModuleCallBack
import com.velririo.billing.ui.VslBillingActivity
import com.velririo.billing.ui.tools.VslToolsActivity
import com.velririo.tutorial.vsltemplate4.onboarding.VslTemplate4OnboardingActivity
import com.zallalio.beauty_full.common.fitting.ui.photo.VslPickPhotoActivity
import com.zallalio.beauty_full.common.fitting.ui.tutorial.VslUploadTutorialActivity
import content.ContentFragment
import content.HostFragment
import datasource.DataRepository
import app.android.AppComponent
import edit.EditCallback
import app.beauty.edit.EditorViewModel
import mediastore.MediaPicker
import mediastore.MediaRepository
import ads.nativead.NativeAdHelper
import nativeadconfig.DualNativeAdConfig
import nativerequest.DualNativeAdRequest
import nativerequest.SingleNativeAdRequest
import app.onboarding.fragment.OnboardingNativeAdFullScreenFragment as OnboardingAdPage
import app.onboarding.fragment.OnboardingContentFragment as OnboardingPage
import pages.OnboardingStepState as OnboardingPageItem
import photopicker.BasePickPhotoFragment
import pickermodel.AlbumItem
import pickermodel.MultipleSelection
import pickerstate.PickerViewModel
import pickphoto.PickPhotoCoroutine
import pickphotohost.PickPhotoHostActivity
import prefs.PreferenceStore
import settingmodel.SettingItem
import settingstate.SettingState
import templates.TemplateViewModel
import ui.ScreenController
import uploadtutorial.UploadTutorialCoroutine

/**
 * id selects the branch in invoke, and arg is only cast there.
 */
public class SwitchSupplier(
  val id: Int, val arg: Any?) : Function0<Any?> {
  override fun invoke(): Any? = when (id) {
      // Reads the PanelAction stored in the panel's arguments and falls back to SHOW_REWARD when
      // none is stored.
      0 -> (BundleHelper.getSerializable((arg as ExpandPanel).requireArguments(), PanelAction::class.java) as PanelAction?)
          ?: PanelAction.SHOW_REWARD
      // Each call creates a new ContentFragment and gives it the host fragment's payload.
      1 -> {
          val fragment = ContentFragment()
          fragment.payload = (arg as HostFragment).payload
          fragment
      }
      // Runs the callback and returns Unit, as do the other side-effect branches below.
      2 -> {
          (arg as EditCallback).invoke()
          Unit
      }
      // Ids 3 and 4 return a fresh iterator over an array or an Iterable, so each invoke starts
      // again at the first element.
      3 -> (arg as Array<Any?>).iterator()
      4 -> (arg as Iterable<*>).iterator()
      // Calls the preference module's sharePref() first, then returns a new PreferenceStore(0)
      // that is built without that result.
      5 -> {
          (arg as AppComponent).preferenceModule().sharePref()
          PreferenceStore(0)
      }
      6 -> {
          // navigateNext() is called on the activity before it is finished, and the branch returns
          // Unit.
          val activity = arg as VslTemplate4OnboardingActivity
          activity.navigateNext()
          activity.finish()
          Unit
      }
      7 -> {
          val page = arg as OnboardingAdPage
          val activity = page.parentOnboarding as VslTemplate4OnboardingActivity
          // Finds this page's item in the host activity's adapter by the page's index; the cast
          // throws if that item is not an OnboardingPageItem.
          val helper = (activity.pageAdapter().pages[activity.indexOfPage(page)] as OnboardingPageItem).nativeAdHelper
          // An AdPageListener is registered only when the item already holds a helper, and that
          // helper, or null, is the result.
          if (helper != null) {
              helper.registerAdListener(AdPageListener(page, 5, helper))
          }
          helper
      }
      8 -> {
          val page = arg as OnboardingPage
          val activity = page.parentOnboarding as VslTemplate4OnboardingActivity
          val helper = (activity.pageAdapter().pages[activity.indexOfPage(page)] as OnboardingPageItem).nativeAdHelper
          // Prefers the helper already stored on the page's item and asks the page to create one
          // only when that is null.
          helper ?: page.createNativeAdHelper()
      }
      9 -> {
          val activity = arg as VslPickPhotoActivity
          // Launches on the activity's lifecycleScope, so the coroutine is cancelled when the
          // activity is destroyed; the returned Job is the result.
          activity.lifecycleScope.launch(block = PickPhotoCoroutine(activity, null))
      }
      10 -> {
          // Same as id 9, with the upload tutorial coroutine.
          val activity = arg as VslUploadTutorialActivity
          activity.lifecycleScope.launch(block = UploadTutorialCoroutine(activity, null))
      }
      // Returns arg unchanged, including null.
      11 -> arg
      12 -> {
          val impl = (arg as NavEntry).h
          // Both guards throw IllegalStateException before any ViewModelProvider is built, so the
          // view model is never touched in those states.
          if (!impl.i) {
              throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
          }
          if (impl.j.currentState == androidx.lifecycle.Lifecycle.State.DESTROYED) {
              throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
          }
          // ViewModelProvider.get returns the view model already held for the same store and
          // class, so repeated calls read the same SavedStateViewModel.
          val value = impl.m.value as androidx.lifecycle.ViewModelProvider.Factory
          (androidx.lifecycle.ViewModelProvider(impl.a, value).get(SavedStateViewModel::class) as SavedStateViewModel).a
      }
      // Casts the state's value to a list and keeps only entries whose nested value equals
      // "composable"; an element that is not a NavEntry throws.
      13 -> ((arg as androidx.compose.runtime.State<*>).value as List<*>).filter { (it as NavEntry).b.a == "composable" }
      // Throws ClassCastException unless the fragment's activity is a PickPhotoHostActivity, then
      // returns its pick-photo module config.
      14 -> ((arg as BasePickPhotoFragment).requireActivity() as PickPhotoModuleCallBack as PickPhotoHostActivity)
          .pickPhotoModule().config
      15 -> {
          (arg as SettingActivity).currentSetting.value as SettingItem
          SettingState()
      }
      // Only multiple selection yields a result: one AlbumItem with id 1, an empty name and the
      // mode's max count. Any other mode throws NoWhenBranchMatchedException.
      16 -> when (val mode = (arg as PickerViewModel).args.config.selectionMode) {
          is MultipleSelection -> listOf(AlbumItem(1L, "", mode.maxCount, true))
          else -> throw NoWhenBranchMatchedException()
      }
      17 -> {
          val config = (arg as NativeAdHelper).config
          // A dual config gives a request carrying both the primary and the fallback ad unit; any
          // other config gives a single-unit request.
          if (config is DualNativeAdConfig) {
              DualNativeAdRequest(config.primaryAdUnit, config.fallbackAdUnit, config.layoutId)
          } else {
              SingleNativeAdRequest(config.adUnit, config.nativeLayoutId())
          }
      }
      // Ids 18 and 25 read uiState from a view model's repository, casting its current value to
      // DataRepository.
      18 -> ((arg as TemplateViewModel).repository.value as DataRepository).uiState
      19 -> {
          (arg as Function0<*>).invoke()
          Unit
      }
      20 -> NavRoute(arg as String)
      21 -> {
          val picker = arg as MediaPicker
          // Double-checked locking: the unlocked read skips the lock once an instance exists, and
          // the re-read under the lock keeps two threads that both saw null from creating two
          // repositories here.
          val lock = MediaRepository.lock
          val context = picker.activity
          var instance = MediaRepository.instance
          if (instance == null) {
              synchronized(lock) {
                  instance = MediaRepository.instance
                  if (instance == null) {
                      // Built from the picker's activity, only on first use.
                      instance = MediaRepository(context)
                      MediaRepository.instance = instance
                  }
              }
          }
          instance
      }
      22 -> {
          (arg as ScreenController).close()
          Unit
      }
      23 -> {
          // Opens VslBillingActivity from the tools screen with the extra "source" set to "home",
          // and returns Unit.
          val context: Context = arg as VslToolsActivity
          val intent = Intent(context, VslBillingActivity::class.java)
          intent.putExtra("source", "home")
          context.startActivity(intent)
          Unit
      }
      24 -> {
          val config = (arg as BannerAdHelper).config
          // Same split as id 17, for banners: a dual config keeps both ad units, and any other
          // config builds a single request from adUnit, layout() and position().
          if (config is DualBannerAdConfig) {
              DualBannerRequest(config.primaryAdUnit, config.fallbackAdUnit, config.layout, config.position)
          } else {
              val adUnit = config.adUnit
              val position = config.position()
              val layout = config.layout()
              SingleBannerRequest(adUnit, layout, position)
          }
      }
      25 -> ((arg as EditorViewModel).repository.value as DataRepository).uiState
      // Wraps the pair in a one-element list.
      26 -> listOf(arg as Pair<*, *>)
      else -> {
          // Builds the Coil memory cache with weak references on and a strong part sized as a
          // share of the app's memory class.
          val context = arg as Context
          // Smaller share of the heap on low-RAM devices
          var percent = 0.2
          // If the ActivityManager lookup fails, percent stays 0.2.
          try {
              val manager = context.getSystemService(ActivityManager::class.java)!!
              if (manager.isLowRamDevice) {
                  percent = 0.15
              }
          } catch (e: Exception) {
          }
          // percent can only be 0.2 or 0.15 here, so this range check passes.
          if (!(0.0 <= percent) || !(percent <= 1.0)) {
              throw IllegalArgumentException("percent must be in the range [0.0, 1.0].")
          }
          val weakCache = MemoryCache.Builder().weakReferencesEnabled(true)
          var memoryClass = 256
          try {
              val manager = context.getSystemService(ActivityManager::class.java)!!
              // When the large-heap flag is set in applicationInfo, largeMemoryClass is used; any
              // failure keeps the default of 256.
              memoryClass = if ((context.applicationInfo.flags and 0x100000) != 0) {
                  manager.largeMemoryClass
              } else {
                  manager.memoryClass
              }
          } catch (e: Exception) {
          }
          // The memory class is in megabytes. For example, 0.2 × 256 × 1048576 = 53687091.2,
          // truncated to 53687091 bytes; on a low-RAM device, 0.15 gives 40265318.
          val maxSize = (percent * (memoryClass * 1048576L)).toLong()
          // A size of zero or less, as with a memory class of 0, turns strong references off and
          // leaves a weak-only cache.
          val strongCache = if (maxSize > 0L) weakCache.maxSizeBytes(maxSize) else weakCache.strongReferencesEnabled(false)
          strongCache.build()
      }
  }
}
