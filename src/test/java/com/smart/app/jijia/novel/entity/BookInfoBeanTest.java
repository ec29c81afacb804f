/*
 * Round-trips a BookInfoBean through an Android Parcel and checks each field that is read back. A
 * second pass uses a null final date, to cover the nullable Long. The second test sets a current
 * index over three chapters and checks the chapter count, the current chapter's name and the last
 * chapter's name. The Parcel is the working one that Robolectric provides.
 */
package com.smart.app.jijia.novel.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.smart.app.jijia.freenovel.entity.BookChapterBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The book bean the screens pass to each other (detail, reader, history) as a Parcel, and its chapter summary rule. */
@RunWith(RobolectricTestRunner.class)
public class BookInfoBeanTest {

    @Test
    public void parcelKeepsEveryFieldInOrder() {
        BookInfoBean book = new BookInfoBean("p1");
        book.setName("凡人修仙传");
        book.setStatus(BookInfoBean.STATUS_FINISH);
        book.setCurChapterIndex(3);
        book.setFinalDate(1234L);
        book.setProgress(0.5f);
        book.setBdPics(Arrays.asList("a.jpg", "b.jpg"));
        // A null is written for this field too, and the read that follows must still give the
        // correct values for the other fields.
        book.setHasUpdate(null);
        book.setHasStatClick(true);

        Parcel parcel = Parcel.obtain();
        book.writeToParcel(parcel, 0);
        // Rewinds the parcel to its start: after the write the position is at the end, and reading
        // from there would give nothing.
        parcel.setDataPosition(0);
        BookInfoBean copy = BookInfoBean.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("p1", copy.getBookId());
        assertEquals("凡人修仙传", copy.getName());
        // The finished status is read back through getReadableStatus() as the text 完结.
        assertEquals("完结", copy.getReadableStatus());
        assertEquals(3, copy.getCurChapterIndex());
        assertEquals(Long.valueOf(1234L), copy.getFinalDate());
        assertEquals(0.5f, copy.getProgress(), 0f);
        assertEquals(Arrays.asList("a.jpg", "b.jpg"), copy.getBdPics());
        assertTrue(copy.isHasStatClick());
        // The create time is set when the bean is constructed, so it must be carried through the
        // parcel and not set anew.
        assertEquals(book.getCreateTime(), copy.getCreateTime());

        // Second pass: a null final date must come back as null. Progress is checked again, so a
        // misread null also shows up in the value next to it.
        book.setFinalDate(null);
        parcel = Parcel.obtain();
        book.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        copy = BookInfoBean.CREATOR.createFromParcel(parcel);
        assertNull(copy.getFinalDate());
        assertEquals(0.5f, copy.getProgress(), 0f);
    }

    @Test
    public void chaptersGiveSizeCurrentAndLastName() {
        BookInfoBean book = new BookInfoBean("p2");
        // Index 1 points at the second of the three chapters, so the current name is 第二章 and the
        // last name is 第三章.
        book.setCurChapterIndex(1);
        book.setBookChapterBeans(Arrays.asList(chapter("第一章"), chapter("第二章"), chapter("第三章")));
        assertEquals(3, book.getChapterListSize());
        assertEquals("第二章", book.getCurChapterName());
        assertEquals("第三章", book.getLastChapterName());
    }

    private static BookChapterBean chapter(String name) {
        // Each chapter belongs to book p2, and its name fills both string slots. The other
        // arguments are null, zero or false.
        return new BookChapterBean(null, null, "p2", 0, name, name, false, false, null, null);
    }
}
