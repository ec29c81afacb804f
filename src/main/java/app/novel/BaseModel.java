/*
 * Abstract BookBase subclass that adds only a public no-argument constructor; BookInfo extends it.
 */
package app.novel;

import bookbase.BookBase;

public abstract class BaseModel extends BookBase {
    public BaseModel() {

    }
}
