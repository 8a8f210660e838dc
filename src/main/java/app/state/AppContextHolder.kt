/*
 * Holds the App instance together with mutable count, width and height values.
 */
package app.state

import com.elrino.aisupercam.App

class AppContextHolder(
    val context: App
){
    var countState: Int = 0
    var widthState: Int = 0
    var heightState: Int = 0
}
