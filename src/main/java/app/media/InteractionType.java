/*
 * Interaction kinds, each with the string label that toString returns, e.g. CLICK prints "click".
 */
package app.media;

public enum InteractionType {
	CLICK("click"),
	INVITATION_ACCEPTED("invitationAccept");

	public final String label;

	InteractionType(String label) {
		this.label = label;
	}

	@Override
	public final String toString() {
		return label;
	}

}
