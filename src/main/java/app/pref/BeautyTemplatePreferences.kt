package app.pref

import app.beautify2.TemplatePrefs

/**
 * The beauty template's counters and flags (pre_count_gen_template, beauty_template_gen_free_times,
 * show_beauty_template_gen_o_reward[_high], last_day), kept in the template's own preferences file.
 */
class BeautyTemplatePreferences(templatePrefs: TemplatePrefs) {
    val sharePref = templatePrefs.prefs
}
