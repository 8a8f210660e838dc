package app.detail

import androidx.appcompat.app.AppCompatActivity
import app.config3.ScreenConfigs
import org.koin.java.KoinJavaComponent

/** A screen whose configuration bundle comes from Koin on first use. */
open class DetailScreen : AppCompatActivity() {
    val configLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { KoinJavaComponent.get<ScreenConfigs>(ScreenConfigs::class.java) }
}
