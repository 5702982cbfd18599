/*
 * Pairs two resource ids that are fixed when of() creates the object. innerSize stays null until
 * something assigns it, and it is the only field that can change.
 */
package adbanner;

/**
 * The layout that decorates an ad and the id of the view in it that holds the ad. innerSize is
 * measured from that view on first use.
 */
public final class DecorationConfig {
	final int layoutId;
	final int containerId;
	AdDimensions innerSize;
	
	private DecorationConfig(int layoutId, int containerId) {
		this.layoutId = layoutId;
		this.containerId = containerId;
	}
	
	public static DecorationConfig of(int layoutId, int containerId) {
		return new DecorationConfig(layoutId, containerId);
	}
}
