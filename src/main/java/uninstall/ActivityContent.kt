package uninstall

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.dispatch2.ViewUtils
import org.koin.compose.KoinContext
import uninstallhooks.UninstallCallbacks

/**
 * The uninstall survey (UninstallActivity's content): the reasons and the two buttons lead to the
 * navigations the splash bound into UninstallCallbacks: the first reason to the settings, the
 * second reason and the primary button (keep the app) to the home screen, the secondary button to
 * the uninstall. Nothing is bound until a splash has opened the survey. The survey's view model
 * comes from the running Koin (KoinContext).
 */
@Composable
fun ActivityContent(activity: ComponentActivity) = KoinContext {
    ViewUtils.UninstallReasonContent(
        modifier = Modifier.fillMaxSize().background(Color.White).verticalScroll(rememberScrollState()),
        onFirstReasonClick = { UninstallCallbacks.navigateToSetting?.invoke() },
        onSecondReasonClick = { UninstallCallbacks.navigateToHome?.invoke() },
        onPrimaryButtonClick = { UninstallCallbacks.navigateToHome?.invoke() },
        onSecondaryButtonClick = { UninstallCallbacks.onUninstall?.invoke() },
    )
}
