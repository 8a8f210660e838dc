/*
 * Hosts a Compose tools screen and finishes with RESULT_OK when a shared success callback reports
 * true. onCreate installs that callback on RegexHolder, onDestroy removes it, and DrawContent
 * wraps ToolsScreen in a theme whose fonts come from RegexHolder.config.
 */
package com.velririo.billing.ui.tools

import androidx.compose.ui.text.font.FontWeight
import android.app.Activity
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import base.ToolsBaseActivity
import regex.RegexHolder
import androidx.compose.ui.text.font.Font
import app.geometry.shape.AppTheme
import androidx.compose.ui.text.font.FontFamily
import viewmodel.ToolsViewModel

class VslToolsActivity : ToolsBaseActivity() {
    override var position = 0L

    private val viewModel by viewModels<ToolsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra("source")
        // Only a true result acts: the activity sets back to false on its own intent, returns that
        // intent with RESULT_OK and finishes; false is ignored.
        RegexHolder.successCallback = { success ->
            if (success) {
                intent.putExtra("back", false)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The lambda captures this activity, so clearing the shared holder here keeps it from
        // outliving the screen.
        RegexHolder.successCallback = null
    }

    @Composable
    override fun DrawContent() {
        // Creates the view model before the screen is composed
        viewModel
        AppTheme.ScaledTheme(
            FontFamily(
                Font(RegexHolder.config.fontFamily.bold, FontWeight.Bold),
                Font(RegexHolder.config.fontFamily.semiBold, FontWeight.SemiBold),
                Font(RegexHolder.config.fontFamily.medium, FontWeight.Medium),
                Font(RegexHolder.config.fontFamily.regular, FontWeight.Normal)
            ),
            false
        ) {
            // The two-argument callback is a no-op, so anything ToolsScreen reports through it is
            // dropped.
            ToolsScreen(
                viewModel = viewModel
            ) { _, _ -> }
        }
    }
}
