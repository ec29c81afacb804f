/*
 * UriMatcher that rejects codes outside the inclusive range minCode to maxCode before registering
 * a URI. The constructor argument goes only to UriMatcher as the root code, and the public range
 * fields are not set by the constructor.
 */
package app.uri;

import android.content.UriMatcher;

import text.StringUtils;

public class RangedUriMatcher extends UriMatcher {

	public int maxCode;

	public int minCode;

	public RangedUriMatcher(int minCode) {
		super(minCode);
	}

	@Override
	public void addURI(String authority, String path, int code) {
		if ((code < minCode) || (code > maxCode)) {
			throw new IllegalArgumentException(StringUtils.newBuilder("The minCode is : ").append(minCode).append("The maxCode is : ").append(maxCode).append("The error code is : ")
					.append(code).toString());
		}
		super.addURI(authority, path, code);
	}
}
