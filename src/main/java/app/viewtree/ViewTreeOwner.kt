package app.viewtree

/**
 * An owner a view tree is tagged with (ViewUtils.setViewTreeOwner); the views below the tagged
 * view find it with ViewUtils.findViewTreeOwner.
 */
interface ViewTreeOwner
