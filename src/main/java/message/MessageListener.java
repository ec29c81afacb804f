package message;

/**
 * Receives the text messages of a page container, one call a message.
 */
public interface MessageListener {
    void onMessage(String msg);
}
