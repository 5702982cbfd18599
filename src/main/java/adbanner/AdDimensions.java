package adbanner;

/** Requested ad dimensions.
 * If 0, may be flexible.
 */
public final class AdDimensions {
	/**
	 * Pixel values. Zero or less in either one means that dimension is flexible.
	 */
	public final int width, height;
	
	AdDimensions(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
