/*
 * The Gson TypeAdapter that Excluder creates for types it skips in at least one direction. A
 * skipped read consumes and discards the JSON value and returns null, and a skipped write emits
 * JSON null. Otherwise the adapter fetches, on first use, the adapter Gson would have chosen
 * without the excluder, then forwards to it.
 */
package serial;

import java.io.IOException;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public class LazyTypeAdapter extends TypeAdapter {
    public final Excluder excluder;
    public final boolean skipDeserialize;
    public final boolean skipSerialize;
    public final Gson context;
    public final TypeToken typeToken;

    /**
     * Stays null until the first read or write that is not skipped.
     */
    public TypeAdapter delegate;

    @Override
    public Object read(JsonReader reader) throws IOException {
        if (this.skipDeserialize) {
            // skipValue consumes a whole value, including any nested arrays or objects, so the
            // reader ends up at the next token.
            reader.skipValue();
            return null;
        } else {
            TypeAdapter delegate = this.delegate;
            if (delegate == null) {
                // Passing the excluder makes Gson search only the factories registered after it,
                // so this lazy adapter is not returned again.
                delegate = this.context.getDelegateAdapter(this.excluder, this.typeToken);
                this.delegate = delegate;
            }

            return delegate.read(reader);
        }
    }

    @Override
    public void write(JsonWriter writer, Object value) throws IOException {
        if (this.skipSerialize) {
            writer.nullValue();
        } else {
            TypeAdapter delegate = this.delegate;
            if (delegate == null) {
                delegate = this.context.getDelegateAdapter(this.excluder, this.typeToken);
                this.delegate = delegate;
            }
            delegate.write(writer, value);
        }
    }

    public LazyTypeAdapter(Excluder excluder, boolean skipDeserialize, boolean skipSerialize, Gson context, TypeToken typeToken) {
        this.excluder = excluder;
        this.skipDeserialize = skipDeserialize;
        this.skipSerialize = skipSerialize;
        this.context = context;
        this.typeToken = typeToken;
    }
}
