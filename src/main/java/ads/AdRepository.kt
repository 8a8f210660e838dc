package ads

import android.content.Context

/** The ad repository over the application [context] (app.di5.ModuleProvider id 17). */
class AdRepository(val context: Context)
