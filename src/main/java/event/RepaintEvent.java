package event;

/** The reader's page must be laid out and drawn again. */
public class RepaintEvent {
}
