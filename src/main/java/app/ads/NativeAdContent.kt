package app.ads

import ads.load.AdLoadOptions
import ads.nativead.NativeAdHelper
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * A native ad slot of a Compose screen: the helper shows its ad in a FrameLayout and loads it when
 * the view is made. No helper, no slot.
 */
@Composable
fun NativeAdContent(nativeAdHelper: NativeAdHelper?, modifier: Modifier?, options: AdLoadOptions?) {
    if (nativeAdHelper == null) return
    AndroidView(
        factory = { context ->
            FrameLayout(context).also {
                nativeAdHelper.showNativeAd(it)
                nativeAdHelper.loadAd(options ?: AdLoadOptions)
            }
        },
        modifier = modifier ?: Modifier,
    )
}
