package model

/** The empty model a provider hands out where no data is set yet. */
class DefaultModel
