package repository

/** The beautify feature's event tracker type; the beautify view models take one and call no members. */
interface EventTracker
