/*
 * Checks the epub package helpers against one parsed package document: the text of dc:title
 * elements, finding a meta's content by its name, and reading an attribute that may or may not
 * carry the opf namespace. The parser is namespace-aware because every lookup goes by namespace
 * URI plus local name.
 */
package app.epub.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

/** Reading an epub package file's metadata: titles, the cover meta and namespaced attributes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XmlUtilsTest {
    private static final String OPF = "http://www.idpf.org/2007/opf";
    private static final String DC = "http://purl.org/dc/elements/1.1/";

    @Test
    public void readsPackageMetadata() throws Exception {
        // The sample has a nested b element and outer spaces in the first title, and a cover meta
        // with blank content ahead of one named COVER. It also has one creator whose role
        // attribute has no prefix.
        String xml = "<package xmlns='" + OPF + "' xmlns:dc='" + DC + "' xmlns:opf='" + OPF + "'><metadata>"
                + "<dc:title> Main <b>x</b>title </dc:title><dc:title>Sub</dc:title>"
                + "<dc:creator opf:role='aut'>A</dc:creator><dc:creator role='edt'>B</dc:creator>"
                + "<meta name='cover' content=' '/><meta name='COVER' content='img1'/>"
                + "</metadata></package>";
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        Element root = doc.getDocumentElement();

        // Nested markup is dropped and the text trimmed, so " Main <b>x</b>title " reads as "Main
        // title". Both titles come back in document order.
        assertEquals("[Main title, Sub]", XmlUtils.getElementsText(root, DC, "title").toString());
        // The result is img1 from the meta named COVER. So the name matches without regard to
        // case, and the blank content of the lowercase cover meta is not what is returned.
        assertEquals("img1", XmlUtils.findAttributeValue(doc, OPF, "meta", "name", "cover", "content"));
        // A name that no meta carries gives null.
        assertNull(XmlUtils.findAttributeValue(doc, OPF, "meta", "name", "isbn", "content"));
        Element second = (Element) root.getElementsByTagNameNS(DC, "creator").item(1);
        assertEquals("aut", XmlUtils.getAttributeOrFallback(XmlUtils.getFirstElement(root, DC, "creator"), OPF, "role"));
        // The second creator's role has no namespace, so the plain attribute is read as the
        // fallback and still gives edt.
        assertEquals("edt", XmlUtils.getAttributeOrFallback(second, OPF, "role"));
        // A missing element gives null rather than an exception.
        assertNull(XmlUtils.getFirstElement(root, DC, "language"));
    }
}
