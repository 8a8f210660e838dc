package mapping

/**
 * The style mapper StyleDeps carries for the hair/outfit screens. No built caller reads a member of
 * it yet.
 */
class StyleMapper
