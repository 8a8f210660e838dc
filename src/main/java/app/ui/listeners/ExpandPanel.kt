package app.ui.listeners

import androidx.fragment.app.Fragment

/**
 * The expand panel; its arguments may hold a [PanelAction] under the class name
 * (bundle.BundleHelper reads it back).
 */
class ExpandPanel : Fragment()
