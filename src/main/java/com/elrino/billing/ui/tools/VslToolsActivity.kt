/*
 * Hosts the tools screen in Compose, wrapping VslToolsScreen in VslTheme with a four-weight font
 * family from VslConfig.uiConfig, and lets both the screen's back action and a shared callback
 * finish this activity.
 */
package com.elrino.billing.ui.tools

import android.os.Bundle

import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import base.BaseComposeActivity

import config.VslConfig

import defaults.TimeDefaults

import theme.VslTheme

import viewmodel.VslToolsViewModel

internal class VslToolsActivity : BaseComposeActivity() {
    private val viewModel by viewModels<VslToolsViewModel>()
    override var elapsedTime: Long = TimeDefaults.INITIAL_TIME


    @Composable
    override fun Content() {
        // Reading the lazy viewModels delegate makes sure the ViewModel is created when Content
        // first composes.
        viewModel
        VslTheme(
            FontFamily(
                Font(VslConfig.uiConfig.fontFamily.bold, FontWeight.Bold),
                Font(VslConfig.uiConfig.fontFamily.semiBold, FontWeight.SemiBold),
                Font(VslConfig.uiConfig.fontFamily.medium, FontWeight.Medium),
                Font(VslConfig.uiConfig.fontFamily.regular, FontWeight.Normal)
            ),
            false
        ) {
            VslToolsScreen(onBack = { finish() })
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra("source")
        VslConfig.activityCallback = { finish() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared here so the shared config no longer holds a lambda that captures this destroyed
        // activity and could call finish on it.
        VslConfig.activityCallback = null
    }
}
