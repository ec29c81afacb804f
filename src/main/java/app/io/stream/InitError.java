/*
 * Takes an image-loader failure type and its cause on construction.
 */
package app.io.stream;

import com.nostra13.universalimageloader.core.assist.FailReason.FailType;

public class InitError {
	public InitError(final FailType error, final Throwable cause) {
	}
}
