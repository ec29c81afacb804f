/*
 * Holds a total count and a list of Endpoint items. setItems replaces the list reference.
 */
package app.novel;

import java.util.List;

import app.purchase.Endpoint;

public class ReadTaskResult {
    public int total;
    public List<Endpoint> items;

    public void setItems(List<Endpoint> items) {
        this.items = items;
    }
}
