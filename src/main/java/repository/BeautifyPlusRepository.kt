package repository

/**
 * The beautify feature's repository type; app/beauty2/BeautyDependencies is the one in tree and
 * adds no members.
 */
interface BeautifyPlusRepository
