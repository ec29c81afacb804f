/*
 * Holder for the book block of a welfare response. WelfareInfo.fromJson fills each string from the
 * key noted beside it, and optString turns absent keys into empty strings rather than null.
 */
package app.novel;

import java.util.Objects;

public class BookWelfareData {
    public String userText;// "user_text"
    public String userCommand;// "user_command"
    public String userType;// "user_type"
    public String title;// "title"
    public String bookId;// "book_id"
    public String coverImage;// "coverImage"

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || BookWelfareData.class != o.getClass()) return false;
        BookWelfareData that = (BookWelfareData) o;
        // All six fields are compared with Objects.equals, so two null fields count as equal.
        return Objects.equals(userText, that.userText) && Objects.equals(userCommand, that.userCommand) && Objects.equals(userType, that.userType) && Objects.equals(title, that.title) && Objects.equals(bookId, that.bookId) && Objects.equals(coverImage, that.coverImage);
    }
}
