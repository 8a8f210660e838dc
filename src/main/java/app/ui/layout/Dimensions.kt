/*
 * Defines a shared dimensions holder and scales Int sizes by ScreenScale.factor.
 */
package app.ui.layout

import T0.z

val dimensionsLocal: z = T0.d_2.x(Gi.d_2(21))

fun Int.toDp(): Float = this.toFloat() * ScreenScale.factor
