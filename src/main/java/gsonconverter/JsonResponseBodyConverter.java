/*
 * Parses a response body into one value with a Gson TypeAdapter, reading characters straight from
 * the body stream.
 */
package gsonconverter;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

import retrofit2.Converter;

import okhttp3.ResponseBody;

final class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
	private final Gson gson;
	private final TypeAdapter<T> adapter;

	JsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
		this.gson = gson;
		this.adapter = adapter;
	}

	@Override
	public T convert(ResponseBody value) throws IOException {
		JsonReader jsonReader = gson.newJsonReader (value.charStream());
		try {
			T result = adapter.read(jsonReader);
			// Anything after the first value, such as a second object, fails with JsonIOException
			// instead of being ignored.
			if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
				throw new JsonIOException("JSON document was not fully consumed.");
			}

			return result;
		} finally {
			// The body is closed whether parsing succeeds or throws.
			value.close();
		}
	}
}
