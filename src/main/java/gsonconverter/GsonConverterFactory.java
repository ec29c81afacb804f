/*
 * Plugs Gson into Retrofit: for each body type Retrofit asks about, the factory fetches Gson's
 * TypeAdapter for that exact Type and wraps it in a request or response converter. The same Gson
 * instance goes into every converter, so its reader and writer settings apply in both directions.
 */
package gsonconverter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Retrofit;
import retrofit2.Converter;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class GsonConverterFactory extends Converter.Factory {
	private final Gson gson;

	private GsonConverterFactory(Gson gson) {
		this.gson = gson;
	}
	public static GsonConverterFactory create(Gson gson) {
		// Null is refused here, so the converters never hold a null Gson.
		if (gson == null) throw new NullPointerException("gson == null");
		return new GsonConverterFactory(gson);
	}


	@Override

	public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotations,
											 Annotation[] methodAnnotations, Retrofit retrofit) {
		TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
		return new JsonRequestBodyConverter<>(gson, adapter);
	}

	@Override
	public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
											   Retrofit retrofit) {
		TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
		return new JsonResponseBodyConverter<>(gson, adapter);
	}
}
