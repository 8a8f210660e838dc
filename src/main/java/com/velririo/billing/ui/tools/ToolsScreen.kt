/*
 * Builds the tools screen as one column: an optional premium button, then a lazy list with one
 * full-width clickable title for each entry of viewModel.tools. Navigation happens here, from each
 * item's activity class name, and the caller is told only afterwards, so onToolClick can record a
 * tap but cannot stop the screen from opening.
 */
package com.velririo.billing.ui.tools

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.listeners.SwitchSupplier
import com.elrino.aisupercam.R
import viewmodel.ToolItem
import viewmodel.ToolsViewModel

/**
 * Lists the app's tools; a tap opens the tool's screen and is reported to [onToolClick] with its
 * index. The premium button opens the paywall from "home".
 */
@Composable
fun ToolsScreen(viewModel: ToolsViewModel, onToolClick: (ToolItem, Int) -> Unit) {
    val context = LocalContext.current
    Column(Modifier.fillMaxSize()) {
        // Only a VslToolsActivity host gets the button, because SwitchSupplier is handed that
        // activity itself.
        if (context is VslToolsActivity) {
            TextButton(onClick = { SwitchSupplier(23, context).invoke() }) { Text(stringResource(R.string.tools_premium)) }
        }
        LazyColumn(Modifier.fillMaxWidth()) {
            itemsIndexed(viewModel.tools) { index, tool ->
                Text(
                    stringResource(tool.title),
                    Modifier
                        .fillMaxWidth()
                        .clickable {
                            // The class name is resolved inside this app's package, and the start
                            // comes before the callback, so onToolClick runs only if startActivity
                            // did not throw.
                            context.startActivity(Intent().setClassName(context, tool.activityClassName))
                            onToolClick(tool, index)
                        }
                        .padding(16.dp)
                )
            }
        }
    }
}
