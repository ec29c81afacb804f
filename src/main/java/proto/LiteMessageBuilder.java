package proto;

/** Base of the generated lite message builders. */
public abstract class LiteMessageBuilder implements Cloneable {
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
