package app.media;

import adsession.AdSessionImpl;
import adsession.SessionOwner;

import sessionstate.SessionState;

import util.AdSessionChecks;

/**
 * Media events of a native ad session. They have to be created before the ad session is started,
 * and only once per ad session.
 */
public final class MediaEventsHolder {

	public final AdSessionImpl adSession;

	public MediaEventsHolder(AdSessionImpl adSession) {
		this.adSession = adSession;
	}

	/**
	 * Creates the media events for the given ad session and stores them in its state.
	 *
	 * @param adSession  AdSession used for this media session.
	 * @throws IllegalStateException if AdSession is not native, has already been started or already has media events.
	 */
	public static MediaEventsHolder create(AdSessionImpl adSession) {
		// Only sessions whose media owner is NATIVE may get native media events.
		if (SessionOwner.NATIVE != (SessionOwner) adSession.configuration.mediaOwner) {
			throw new IllegalStateException("Cannot create MediaEvents for JavaScript AdSession");
		}

		// Media events must be attached before the session starts, never afterwards.
		if (adSession.started) {
			throw new IllegalStateException("AdSession is started");
		}

		AdSessionChecks.verify(adSession);

		SessionState internalAdSession = adSession.state;

		// One holder per session. A second create call fails rather than replacing the first
		// holder.
		if (null != internalAdSession.mediaEvents) {
			throw new IllegalStateException("MediaEvents already exists for AdSession");
		}

		MediaEventsHolder mediaEvents = new MediaEventsHolder(adSession);

		// Storing the holder in the session state is what lets the check above reject later create
		// calls.
		internalAdSession.mediaEvents = mediaEvents;

		return mediaEvents;
	}

}
