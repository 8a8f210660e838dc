package sharing

/**
 * Where the share screen sends its image. The share view model only ever picks [Default], the
 * system share sheet; ShareImage carries it with the activity.
 */
sealed class ShareType {
    object Default : ShareType()
}
