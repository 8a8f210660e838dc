package app.fitting.edit

/** Outcome of a fitting edit: EditSuccess or EditError. */
abstract class EditResult
