/*
 * Upload record for one book's show and click counts, serialized by Gson under the keys source,
 * bookId, position, like, click and show.
 */
package app.stats2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.app.jijia.novel.entity.BookInfoBean;

public class BookStatEntry {
    @SerializedName("source")
    @Expose
    private String source;
    @SerializedName("bookId")
    @Expose
    private String bookId;
    @SerializedName("position")
    @Expose
    private String position;
    @SerializedName("like")
    @Expose
    private String userLike;
    @SerializedName("click")
    @Expose
    public int clickCount = 0;
    @SerializedName("show")
    @Expose
    public int showCount = 0;

    private BookInfoBean bookInfo;


    /**
     * Copies the id and source from the bean; userLike stays null until the tracker sets it just
     * before upload.
     */
    public BookStatEntry(BookInfoBean bookInfo, String position) {
        this.bookInfo = bookInfo;
        this.bookId = bookInfo.getBookId();
        this.source = bookInfo.getSource();
        this.position = position;
    }

    public String getBookId() {
        return bookId;
    }

    public void setUserLike(String userLike) {
        this.userLike = userLike;
    }

    /**
     * Leaves all strings null and both counts at zero.
     */
    public BookStatEntry() {
    }
}
