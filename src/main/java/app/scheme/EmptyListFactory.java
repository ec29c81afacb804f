/*
 * Factory whose get returns a new, empty ArrayList on every call.
 */
package app.scheme;

import java.util.ArrayList;

import app.inject.ObjectFactory;

public class EmptyListFactory implements ObjectFactory {
    public EmptyListFactory() {
        super();
    }

    @Override
    public Object get() {
        return new ArrayList();
    }
}
