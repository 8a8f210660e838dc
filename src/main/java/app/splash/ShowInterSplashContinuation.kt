/*
 * Waits until the splash has run for up to 3 seconds since lastLoadTime. It then logs a
 * splash-complete analytics event and passes showSplashAd four SplashStepAction callbacks.
 */
package app.splash

import app.config8.AppStartManager
import bundles.BundleFactory
import closeables.AnalyticsRegistry
import kotlinx.coroutines.delay
import logging.AppLogger
import params.EventParams

suspend fun CoreSplashActivity.showInterSplash() {
                // Continues only when adSkipped and isAdShowing are both true; if either is false,
                // nothing is delayed, logged or shown.
                if (!adSkipped.get() || !isAdShowing.get()) return
                // Waits out the rest of the 3-second splash time, never longer than 3 seconds.
                val delayMs = (3000L - (System.currentTimeMillis() - lastLoadTime)).coerceAtLeast(0L).coerceAtMost(3000L)
                // For example, 1200 ms after lastLoadTime this waits 1800 ms; at 3500 ms it waits
                // 0.
                delay(delayMs)
                AppStartManager.instance.let { appStartManager ->
                    AppLogger.log("Show inter splash")
                    // The event params are built from both the current time and lastLoadTime under
                    // the name engagement_time.
                    AnalyticsRegistry.analytics?.a(BundleFactory.create(EventParams.params("engagement_time", System.currentTimeMillis(), lastLoadTime)), "splash_complete")
                    // Steps 0 to 3 map to a no-op, startSplashAds, navigateNext and
                    // logInterSplashComplete.
                    showSplashAd(
                        SplashStepAction(this, 0),
                        SplashStepAction(this, 1),
                        SplashStepAction(this, 2),
                        SplashStepAction(this, 3),
                    )
                }
            }
