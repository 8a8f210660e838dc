package com.velririo.billing.ui.tools

import S1.z
import android.app.Activity
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import base.ToolsBaseActivity
import config.RegexHolder
import fonts.AppExecutors
import m1.t
import app.geometry.shape.AppTheme
import typography.ProvidedValues
import viewmodel.ToolsViewModel

class VslToolsActivity : ToolsBaseActivity() {
    override var position = t.d

    private val viewModel by viewModels<ToolsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra("source")
        // The holder is shared, so a false result leaves this screen open. A true result returns
        // RESULT_OK with this screen's own intent, with "back" set to false, and closes the
        // screen.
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
        // The holder outlives this activity, so the callback is dropped here and a destroyed
        // screen is never finished or held.
        RegexHolder.successCallback = null
    }

    @Composable
    override fun DrawContent() {
        // Creates the view model before the screen is composed
        viewModel
        AppTheme(
            ProvidedValues.fontFamily(
                AppExecutors.font(RegexHolder.config.fontFamily.bold, z.h),
                AppExecutors.font(RegexHolder.config.fontFamily.semiBold, z.g),
                AppExecutors.font(RegexHolder.config.fontFamily.medium, z.f),
                AppExecutors.font(RegexHolder.config.fontFamily.regular, z.e)
            ),
            false
        ) {
            ToolsScreen(
                viewModel = viewModel
            ) { _, _ -> }
        }
    }
}
