package app.di2

/** The value LazyFactory id 1 creates: a fresh, empty state object (no caller reads members of it). */
class FittingState
