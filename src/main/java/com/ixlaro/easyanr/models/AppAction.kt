/*
 * Declares an abstract base type that @Keep protects from removal by code shrinking.
 */
package com.ixlaro.easyanr.models

import androidx.annotation.Keep

@Keep
abstract class AppAction
