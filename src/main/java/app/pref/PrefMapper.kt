/*
 * Holds template preferences and a callback adapter; it declares no members.
 */
package app.pref

import app.beautify2.TemplatePrefs
import app.bridge.CallbackAdapter
import mapping.Mapper

class PrefMapper(
    private val pref: TemplatePrefs,
    private val convertExt: CallbackAdapter,
    mapper: Mapper,
)
