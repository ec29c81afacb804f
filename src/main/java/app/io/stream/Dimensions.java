/*
 * Immutable width and height pair. The three-argument constructor swaps the two for any rotation
 * that is not a multiple of 180 degrees. scale divides both by a sample size.
 */
package app.io.stream;

public class Dimensions {

	public final int width;

	public final int height;

	public Dimensions(final int width, final int height) {
		this.width = width;
		this.height = height;
	}

	public Dimensions(final int width, final int height, final int degrees) {
		boolean needSwap = false;
		// Any nonzero remainder swaps, negative angles included: 1920x1080 at 90 or -90 becomes
		// 1080x1920, while 0 or 180 keeps it.
		if (degrees % 180 != 0) {
			needSwap = true;
		}
		if (needSwap) {
			this.width = height;
			this.height = width;
		} else {
			this.width = width;
			this.height = height;
		}
	}

	public Dimensions scale(final int sampleSize) {
		// Integer division truncates, so 1001x750 scaled by 2 gives 500x375.
		return new Dimensions(width / sampleSize, height / sampleSize);
	}

	@Override
	public String toString() {
		return new StringBuilder(9).append(width).append("x").append(height).toString();
	}

}
