package app.io.stream;

import imaging.common.errors.FailureType;

/**
 * Holds nothing; the failure type and cause passed in are not kept.
 */
public class InitError {
	public InitError(final FailureType error, final Throwable cause) {
	}
}
