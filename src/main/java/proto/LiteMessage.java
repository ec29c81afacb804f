package proto;

import java.io.IOException;
import java.io.OutputStream;

import ie.MessageWriter;

/** Base of the generated lite messages: their size, their wire form and their check. */
public abstract class LiteMessage {

    public abstract int getSerializedSize();

    public abstract void writeTo(MessageWriter output) throws IOException;

    public abstract boolean isInitialized();

    /** The message in wire form. */
    public byte[] toByteArray() {
        byte[] result = new byte[getSerializedSize()];
        MessageWriter output = MessageWriter.newInstance(result);
        try {
            writeTo(output);
        } catch (IOException e) {
            throw new RuntimeException("Writing to a byte array threw an IOException", e);
        }
        return result;
    }

    /** Writes the message in wire form to the stream. */
    public void writeTo(OutputStream stream) throws IOException {
        MessageWriter output = MessageWriter.newInstance(stream);
        writeTo(output);
        output.flush();
    }
}
