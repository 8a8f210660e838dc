package com.ixlaro.easyanr.models

import androidx.annotation.Keep

@Keep
sealed class AppAction
