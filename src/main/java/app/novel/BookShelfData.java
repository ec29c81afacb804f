/*
 * Plain container for one bookshelf result: shelf books, history books, recommendation data, tag
 * strings and a cursor string.
 */
package app.novel;

import java.util.List;

import app.novel.shelf.model.EconomicData;

public class BookShelfData {
    public List<OnlineBookInfo> books;
    public List<OnlineBookInfo> historyBooks;
    public EconomicData recommend;
    public List<String> tags;
    public String cursor;
}
