package model

/** The language row the settings language screen (app/settinglanguage) names: the first-open list's Language. */
typealias Language = app.language.model.Language
