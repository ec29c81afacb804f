/*
 * Marks where a chapter sits in a text model: its start offset and length, the model itself, the
 * read type and two site strings. toString writes every field but the model and renders the read
 * type through BookModel.readTypeCode, or as "null" when there is none.
 */
package app.book;

import book.BookModel;
import org.geometerplus.zlibrary.text.model.ZLTextModel;

import reader.text.model.BookIdentity;

import text.StringUtils;

public class ChapterLocation {
    public int chapterOffset;
    public int chapterLength;
    public ZLTextModel model;
    public BookIdentity readType;
    public String modelSite;
    public String sourceSite;

    public ChapterLocation(int offset, int length, ZLTextModel model, BookIdentity readType, String modelSite, String sourceSite) {
        this.chapterOffset = offset;
        this.chapterLength = length;
        this.model = model;
        this.readType = readType;
        this.modelSite = modelSite;
        this.sourceSite = sourceSite;
    }

    @Override
    public String toString() {
        // The model is left out of the text, so two locations in different models can print alike.
        StringBuilder stringBuilder = StringUtils.newBuilder("{ChapterOffset:").append(this.chapterOffset).append(",ChapterLength:" + this.chapterLength).append(",ModelSite:" + this.modelSite).append(",SourceSite:" + this.sourceSite);
        if (this.readType != null) {
            stringBuilder.append(",ReadType:" + BookModel.readTypeCode(this.readType));
        } else {
            stringBuilder.append(",ReadType:null");
        }
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
