/*
 * Contract for reading the next JSON value into a typed result with a scale factor.
 */
package anim.shape;

import android.util.JsonReader;

import java.io.IOException;

public interface ValueParser<V> {
	V parse(JsonReader reader, float scale) throws IOException;
}
