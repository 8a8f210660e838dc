package base

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable

/**
 * Base of the compose screens of the tools module: the screen draws itself in [DrawContent];
 * [position] is the time the screen starts from (0 until a subclass sets it).
 */
abstract class ToolsBaseActivity : ComponentActivity() {
    open var position: Long = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { DrawContent() }
    }

    @Composable
    abstract fun DrawContent()
}
