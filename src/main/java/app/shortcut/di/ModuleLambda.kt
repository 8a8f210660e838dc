/*
 * Runs one of many unrelated two-argument actions, picked by the switchId fixed at construction,
 * and returns the result as Any?. The actions include writing paired reward flags to shared
 * preferences, building typography sets from text styles, handling share and download actions,
 * merging coroutine contexts, calling Koin definition functions and saving navigation controller
 * state to a Bundle. The share and download actions log an event, publish the result to ResultBus,
 * pass it to the result handler and then close the activity. Each branch casts p1 and p2 to the
 * types it expects, so callers must pass arguments in that branch's order or the cast throws. The
 * instance keeps no state besides switchId; shared state lives in the preferences, ShortcutSession
 * and ResultBus objects.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.shortcut.di

import androidx.compose.ui.text.font.FontWeight
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import host.HostActivity
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import launcher.AllFeatureLauncher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.geometry.shape.TextStyles as PrimaryTextStyles
import app.geometry.shape.TitleTypography as PrimaryTypography
import provider.ShortcutProvider
import r3.A_2
import r3.u_2
import analytics.ImageStore as ResultBus
import app.analytics.FeatureTracker as RewardPreferences
import app.geometry.shape.TextStyles as SecondaryTextStyles
import app.geometry.shape.TitleTypography as SecondaryTypography
import shortcut.ShortcutAppService
import shortcut.ShortcutFeatureService
import shortcut.ShortcutResultHandler
import app.geometry.shape.TextStyles as TertiaryTextStyles
import app.geometry.shape.TitleTypography as TertiaryTypography
import tracking.EventTracker
import tracking.ShortcutSession

/**
 * Implements Function2 over Any?, so an instance can be passed wherever an untyped two-argument
 * function is expected; callers must cast the Any? result back themselves.
 */
class ModuleLambda(val switchId: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (switchId) {
            0 -> {
                // A null or non-Boolean argument makes the cast throw before anything is written.
                val show1 = p1 as Boolean
                val show2 = p2 as Boolean
                // p1 goes to the HIGH key and p2 to the NORMAL key. Each write uses its own editor
                // and apply(), which updates memory at once and writes to disk asynchronously, so
                // the branch returns without waiting for the disk.
                val highEditor = RewardPreferences.preferences.value.sharedPreferences.edit()
                highEditor.putBoolean("PREF_SHOW_REWARD_HAIR_GEN_HIGH", show1)
                highEditor.apply()
                val normalEditor = RewardPreferences.preferences.value.sharedPreferences.edit()
                normalEditor.putBoolean("PREF_SHOW_REWARD_HAIR_GEN_NORMAL", show2)
                normalEditor.apply()
                Unit
            }

            // Same steps as branch 0 but for the outfit keys, again with the high flag first and
            // the normal flag second.
            1 -> {
                val show1 = p1 as Boolean
                val show2 = p2 as Boolean
                val highEditor = RewardPreferences.preferences.value.sharedPreferences.edit()
                highEditor.putBoolean("PREF_SHOW_REWARD_GEN_OUTFIT_HIGH", show1)
                highEditor.apply()
                val normalEditor = RewardPreferences.preferences.value.sharedPreferences.edit()
                normalEditor.putBoolean("PREF_SHOW_REWARD_GEN_OUTFIT_NORMAL", show2)
                normalEditor.apply()
                Unit
            }

            // Branches 2 to 4 build a new instance on every call; nothing is cached here, so
            // callers wanting one shared instance must keep it themselves.
            2 -> ShortcutResultHandler()
            3 -> ShortcutFeatureService()
            4 -> ShortcutAppService()
            // Empty branches like this one return Unit and ignore both arguments.
            5 -> {}
            6 -> {
                val x = p1 as Float
                val y = p2 as Float
                // Five styles in falling weight order 700, 600, 500, 400, 400, each built from the
                // same x and y.
                PrimaryTypography(
                    PrimaryTextStyles.textStyle(FontWeight.W700, x, y),
                    PrimaryTextStyles.textStyle(FontWeight.W600, x, y),
                    PrimaryTextStyles.textStyle(FontWeight.W500, x, y),
                    PrimaryTextStyles.textStyle(FontWeight.W400, x, y),
                    PrimaryTextStyles.textStyle(FontWeight.W400, x, y)
                )
            }

            7 -> {
                // Argument order here is context first and result second, the reverse of branch
                // 10.
                val context = p1 as Context
                val result = p2 as String
                // A context that is not an Activity makes the branch do nothing: no event, no
                // publish, no finish.
                if (context is Activity) {
                    ShortcutSession.onResultAction()
                    EventTracker.logEvent(
                        hashMapOf(
                            "feature_name" to ShortcutSession.featureName(),
                            "sdk_version" to ShortcutSession.sdkVersion,
                            "screen" to "option"
                        ), "share_click"
                    )
                    // The result is published with a null second value before the handler runs.
                    // finish() is called last, so handle() receives the activity before finishing
                    // is requested.
                    ResultBus.setCurrentImage(result to null)
                    (ShortcutProvider.resultHandler() as ShortcutResultHandler).handle(context, result)
                    context.finish()
                }
                Unit
            }

            8 -> {}
            9 -> {
                // A p1 that is not a HostActivity throws; p2 may be null.
                val activity = p1 as HostActivity
                val v = p2 as String?
                if (v != null) {
                    // Only a non-null value replaces the current image; with null, whatever was
                    // published earlier stays.
                    ResultBus.setCurrentImage(v to null)
                }
                // The open time is stored before launching. With CLEAR_TOP and SINGLE_TOP, Android
                // reuses an existing instance of the target activity in the task and removes the
                // activities above it, instead of stacking a new copy.
                ShortcutSession.lastOpenTime = System.currentTimeMillis()
                AllFeatureLauncher.open(activity, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, fromShortcut = true)
                Unit
            }

            10 -> {
                // Argument order here is result first and context second.
                val result = p1 as String
                val context = p2 as Context
                if (context is Activity) {
                    EventTracker.logEvent(
                        hashMapOf(
                            "feature_name" to ShortcutSession.featureName(),
                            "sdk_version" to ShortcutSession.sdkVersion,
                            "screen" to "option"
                        ),
                        "download_click"
                    )
                    // Unlike branch 7, the event is logged before onResultAction(). The second
                    // value of the published pair is computed from result instead of being null.
                    ShortcutSession.onResultAction()
                    ResultBus.setCurrentImage(result to com.facebook.appevents.l_2.m(result))
                    (ShortcutProvider.resultHandler() as ShortcutResultHandler).handle(context, result)
                    context.finish()
                }
                Unit
            }

            11 -> {}

            // Returns a constant string; both arguments are ignored.
            12 -> "1.2.0"
            13 -> {
                val x = p1 as Float
                val y = p2 as Float
                SecondaryTypography(
                    SecondaryTextStyles.textStyle(FontWeight.W700, x, y),
                    SecondaryTextStyles.textStyle(FontWeight.W600, x, y),
                    SecondaryTextStyles.textStyle(FontWeight.W500, x, y),
                    SecondaryTextStyles.textStyle(FontWeight.W400, x, y),
                    SecondaryTextStyles.textStyle(FontWeight.W400, x, y)
                )
            }

            14 -> {
                val acc = p1 as String
                val element = p2 as CoroutineContext.Element
                // Folds context elements into a comma-separated string. Starting from an empty
                // string, elements A then B give "A", then "A, B"; the empty check keeps a leading
                // comma out.
                if (acc.isEmpty()) element.toString() else "$acc, $element"
            }

            15 -> {
                // Adds an element to a context while keeping the continuation interceptor last
                val acc = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                // Removing element.key first drops any entry of the same key from acc, so the new
                // element replaces it instead of appearing twice. Example: acc = Job + Dispatcher
                // and element = Name. leftOver keeps both, the interceptor is Dispatcher and left
                // is Job, so the result is ((Job, Name), Dispatcher).
                val leftOver = acc.minusKey(element.key)
                // If element replaced the only entry, the result is element alone, with no
                // combined wrapper.
                if (leftOver === EmptyCoroutineContext) {
                    element
                } else {
                    val interceptor = leftOver[ContinuationInterceptor]
                    if (interceptor == null) {
                        CombinedContext(leftOver, element)
                    } else {
                        val left = leftOver.minusKey(ContinuationInterceptor)
                        // When the interceptor was the only other entry, element is placed before
                        // it with no extra nesting.
                        if (left === EmptyCoroutineContext) {
                            CombinedContext(element, interceptor)
                        } else {
                            CombinedContext(CombinedContext(left, element), interceptor)
                        }
                    }
                }
            }

            16 -> {
                val x = p1 as Float
                val y = p2 as Float
                TertiaryTypography(
                    TertiaryTextStyles.textStyle(FontWeight.W700, x, y),
                    TertiaryTextStyles.textStyle(FontWeight.W600, x, y),
                    TertiaryTextStyles.textStyle(FontWeight.W500, x, y),
                    TertiaryTextStyles.textStyle(FontWeight.W400, x, y),
                    TertiaryTextStyles.textStyle(FontWeight.W400, x, y)
                )
            }
            // Branches 17 to 21 forward the Koin scope and parameters to generated definition
            // functions and return what those build; arguments of other types throw on cast.
            17 -> org.koin.ksp.generated.e(
                p1 as Scope,
                p2 as ParametersHolder
            )

            18 -> org.koin.ksp.generated.f(
                p1 as Scope,
                p2 as ParametersHolder
            )

            19 -> org.koin.ksp.generated.d(
                p1 as Scope,
                p2 as ParametersHolder
            )

            20 -> org.koin.ksp.generated.b(
                p1 as Scope,
                p2 as ParametersHolder
            )

            21 -> org.koin.ksp.generated.a(
                p1 as Scope,
                p2 as ParametersHolder
            )
            22 -> {
                val isNativeInApp = p1 as Boolean
                val isStatusBarVisible = p2 as Boolean
            }

            23 -> {
                val isNativeInApp = p1 as Boolean
                val isStatusBarVisible = p2 as Boolean
            }

            24 -> {}
            // Returns p1 itself as a Boolean and ignores p2.
            25 -> p1 as Boolean
            // Branches 26 and 27 use the standard CoroutineContext.plus, whose merge rule keeps
            // the interceptor last just as branch 15 does.
            26 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)

            27 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)

            28 -> {
                // Saves the navigation controller state into a bundle
                val record = p2 as u_2
                val b = record.b
                // savedState stays null unless at least one section has data, so a controller with
                // nothing to save yields null rather than an empty Bundle. Each later section
                // creates the Bundle only if no earlier section did.
                var savedState: Bundle? = null
                val navigatorNames = ArrayList<String>()
                val navigatorState = Bundle()
                for ((_, navigator) in b.s_2.a.toMap()) {
                    navigator as A_2
                }
                if (navigatorNames.isNotEmpty()) {
                    savedState = Bundle()
                    navigatorState.putStringArrayList("android-support-nav:controller:navigatorState:names", navigatorNames)
                    savedState.putBundle("android-support-nav:controller:navigatorState", navigatorState)
                }
                if (b.f_3.isNotEmpty()) {
                    savedState = savedState ?: Bundle()
                    val backStack = ArrayList<Parcelable>()
                    for (backStackEntry in b.f_3) {
                        backStack.add(r3.f(backStackEntry).b())
                    }
                    savedState.putParcelableArrayList(
                        "android-support-nav:controller:backStack",
                        backStack
                    )
                }
                if (b.l.isNotEmpty()) {
                    savedState = savedState ?: Bundle()
                    // Destination ids and keys go into two parallel lists of equal length, so
                    // index i of one matches index i of the other. A null key is stored as an
                    // empty string to keep both lists the same length. Example: pairs (5, "a") and
                    // (7, null) give ids [5, 7] and keys ["a", ""].
                    val backStackDestIds = IntArray(b.l.size)
                    val backStackIds = ArrayList<String>()
                    var index = 0
                    for ((id, key) in b.l) {
                        backStackDestIds[index] = id
                        index++
                        backStackIds.add(key ?: "")
                    }
                    savedState.putIntArray(
                        "android-support-nav:controller:backStackDestIds",
                        backStackDestIds
                    )
                    savedState.putStringArrayList("android-support-nav:controller:backStackIds", backStackIds)
                }
                if (b.m.isNotEmpty()) {
                    savedState = savedState ?: Bundle()
                    val ids = ArrayList<String>()
                    // Each child list is stored under the base key with its entry id appended. The
                    // ids themselves are then saved under the base key, so a reader can find every
                    // list.
                    for ((backStackEntryId, childBackStack) in b.m) {
                        ids.add(backStackEntryId)
                        val backStack = ArrayList<Parcelable>()
                        for (backStackEntryState in childBackStack) {
                            backStack.add(backStackEntryState.b())
                        }
                        savedState.putParcelableArrayList(
                            "android-support-nav:controller:backStackStates:$backStackEntryId",
                            backStack
                        )
                    }
                    savedState.putStringArrayList("android-support-nav:controller:backStackStates", ids)
                }
                // The deep-link flag is written only when true, so a missing key reads as false.
                if (record.e) {
                    savedState = savedState ?: Bundle()
                    savedState.putBoolean(
                        "android-support-nav:controller:deepLinkHandled",
                        record.e
                    )
                }
                savedState
            }
            else -> {
                // Any switchId without its own branch, negative ones included, compares the two
                // arguments with equals and returns the resulting Boolean.
                p1 == p2
            }
        }
    }
}
