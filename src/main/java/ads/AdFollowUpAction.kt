package ads

/** AllFeatureAction's name for the follow-up that loads the next ad after one is shown. */
typealias AdFollowUpAction = followup.AdFollowUpAction
