/*
 * Passes the layout host and node reference straight to HostSessions.attach from a suspend
 * function.
 */
package app.layout.nodes

import hostsession.HostSessions

internal suspend fun dispatchContinuation(layoutHost: LayoutHost, nodeRef: NodeRef) {
    HostSessions.attach(layoutHost, nodeRef)
}
