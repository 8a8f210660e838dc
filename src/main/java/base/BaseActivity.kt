package base

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource

/**
 * A Compose screen of the feature modules (share/ShareActivity): it draws [renderContent] on the
 * colour [getLayoutRes] names; [openEditor] is the screen's own next step (the share screen hands
 * its picture to the system).
 */
abstract class BaseActivity : ComponentActivity() {
    abstract fun getLayoutRes(): Int

    @Composable
    abstract fun renderContent()

    abstract fun openEditor()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Box(Modifier.fillMaxSize().background(colorResource(getLayoutRes()))) { renderContent() }
        }
    }
}
