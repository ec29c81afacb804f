/*
 * Round-trips a Catalog message. The test fills a CatalogBuilder and its Summary entries, setting
 * presence bits by hand next to each raw field. It serializes the message with toByteArray and
 * parses the bytes back through Catalog.PARSER. The checks show which builder field comes back
 * under which accessor: id as width, count as height, title as label and subtitle as caption.
 */
package proto.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.messages.Catalog;
import app.messages.Mode;
import app.messages.Summary;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import org.junit.Test;

/**
 * The catalog message that the reader's book cache is written in: what the builders put in, the
 * wire form gives back through Catalog.PARSER; a chapter without a caption stays without one.
 */
public class CatalogMessageTest {

    private static Summary chapter(int offset, int length, String label, String caption) {
        PageBuilder page = Summary.newBuilder().setId(offset).setCount(length).setScope(Mode.ORGANIZED_REMOTE);
        // The title field is set directly, so its presence bit 4 is set by hand alongside it.
        page.bitField |= 4;
        page.title = label;
        if (caption != null) {
            // Bit 8 is set only when a caption is given, so a null caption parses back with
            // hasCaption false.
            page.bitField |= 8;
            page.subtitle = caption;
        }
        return page.build();
    }

    @Test
    public void catalogComesBackFromItsWireForm() throws Exception {
        CatalogBuilder builder = Catalog.newBuilder().setScope(Mode.ORGANIZED_REMOTE);
        // Bits 1 and 2 go with the name and description fields set next.
        builder.bitField |= 1 | 2;
        builder.name = "book-42";
        builder.description = "zh";
        builder.entries = new ArrayList<>();
        builder.entries.add(chapter(0, 120, "第一章", "site-a"));
        builder.entries.add(chapter(120, 80, "第二章", null));
        byte[] bytes = builder.build().toByteArray();

        // Parsing reads from a stream over the serialized bytes, and its result is cast back to
        // Catalog.
        Catalog back = (Catalog) ((CatalogParser) Catalog.PARSER).parseFrom(new ByteArrayInputStream(bytes));

        assertEquals("book-42", back.getTitle());
        assertEquals("zh", back.getDescription());
        assertEquals(Mode.ORGANIZED_REMOTE, back.mode);
        assertEquals(2, back.summaryList.size());
        Summary second = back.summaryList.get(1);
        // setId(120) comes back as width and setCount(80) as height.
        assertEquals(120, second.width);
        assertEquals(80, second.height);
        assertEquals("第二章", second.getLabel());
        assertTrue(back.summaryList.get(0).hasCaption());
        assertEquals("site-a", back.summaryList.get(0).getCaption());
        assertFalse(second.hasCaption());
    }
}
