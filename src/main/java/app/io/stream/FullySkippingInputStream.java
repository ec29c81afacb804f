package app.io.stream;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A {@link FilterInputStream} that only skips the exact amount of data specified, if possible.
 */
public class FullySkippingInputStream extends FilterInputStream {

	public FullySkippingInputStream(final InputStream inputStream) {
		super(inputStream);
	}

	@Override
	public long skip(final long n) throws IOException {
		// Loops because a single skip() on the wrapped stream may skip fewer bytes than asked.
		long skipped = 0;

		while (skipped < n) {
			final long skippedThisTime = in.skip(n - skipped);

			// When skip() makes no progress, one byte is read to tell a stall from end of stream;
			// the loop therefore always ends.
			if (skippedThisTime == 0) {
				if (read() >= 0) {
					skipped += 1;
				} else {
					// EOF
					break;
				}
			} else {
				skipped += skippedThisTime;
			}
		}

		return skipped;
	}

}
