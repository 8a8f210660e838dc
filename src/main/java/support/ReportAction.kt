/*
 * Rebuilds parcelable models from a Parcel, one branch per kind in both createFromParcel and
 * newArray; any other kind throws IllegalArgumentException. Reads are positional, so each branch
 * must consume values in the exact order they were written, and readNativeAdConfig is shared
 * wherever a NativeAdConfig is nested.
 */
package support

import android.os.Parcel
import android.os.Parcelable
import android.content.Intent
import android.content.IntentSender
import app.activity.result.ActivityResult
import app.activity.result.IntentSenderRequest
import app.generation.GenerationArg
import app.onboarding2.LayoutConfig
import app.onboarding2.NativeAdConfig
import app.onboarding2.OnboardingAdFullScreen
import app.onboarding2.OnboardingContentWithAd

/**
 * Parcelable.Creator of the parcelable models, one kind per class: 9 ActivityResult,
 * 10 IntentSenderRequest, 13 NativeAdConfig, 14 OnboardingAdFullScreen, 15 OnboardingContentWithAd,
 * 16 LayoutConfig, 28 GenerationArg. Each reads the fields in
 * the order its class's writeToParcel writes them (a nested NativeAdConfig is written inline).
 */
class ReportAction<T>(private val kind: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(source: Parcel): T = when (kind) {
        // The result code comes first, then an int flag: 0 means no Intent follows, any other
        // value means an Intent is read inline right after it.
        9 -> {
            val resultCode = source.readInt()
            ActivityResult(if (source.readInt() == 0) null else Intent.CREATOR.createFromParcel(source), resultCode)
        }
        // The IntentSender is required, since a null one fails the non-null assertion; the Intent
        // may be null; the two ints follow in write order.
        10 -> IntentSenderRequest(
            source.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!,
            source.readParcelable<Intent>(Intent::class.java.classLoader),
            source.readInt(),
            source.readInt(),
        )
        13 -> readNativeAdConfig(source)
        14 -> OnboardingAdFullScreen(source.readInt(), readNativeAdConfig(source))
        15 -> {
            val layoutId = source.readInt()
            // The count comes before the values, so a count of 2 reads two more ints before the
            // nested config.
            val segments = List(source.readInt()) { source.readInt() }
            OnboardingContentWithAd(layoutId, segments, readNativeAdConfig(source))
        }
        16 -> LayoutConfig(source.readInt())
        28 -> GenerationArg(source.readLong(), source.readString()!!)
        else -> throw IllegalArgumentException("Unknown parcel kind $kind")
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (kind) {
        9 -> arrayOfNulls<ActivityResult>(size)
        10 -> arrayOfNulls<IntentSenderRequest>(size)
        13 -> arrayOfNulls<NativeAdConfig>(size)
        14 -> arrayOfNulls<OnboardingAdFullScreen>(size)
        15 -> arrayOfNulls<OnboardingContentWithAd>(size)
        16 -> arrayOfNulls<LayoutConfig>(size)
        28 -> arrayOfNulls<GenerationArg>(size)
        else -> throw IllegalArgumentException("Unknown parcel kind $kind")
    } as Array<T?>

    private fun readNativeAdConfig(source: Parcel): NativeAdConfig {
        val ids = source.createStringArrayList() ?: arrayListOf()
        val layoutId = source.readInt()
        // Each optional layout id has its own flag: only 1 is followed by an id, so a flag of 0
        // gives null and reads nothing more.
        val layoutId2 = if (source.readInt() == 1) source.readInt() else null
        val layoutId3 = if (source.readInt() == 1) source.readInt() else null
        return NativeAdConfig(ids, layoutId, layoutId2, layoutId3)
    }
}
