package app.epub.xml;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * Builds the XML parsers for an epub book's files; the files use namespaces (opf, dc, xhtml).
 */
public class XmlBuilders {
    public static DocumentBuilder createDocumentBuilder() throws ParserConfigurationException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // The parser must be namespace aware so that opf, dc and xhtml elements can be looked up
        // by namespace and local name.
        factory.setNamespaceAware(true);
        // Each call makes a new factory and a new builder.
        factory.setValidating(false);
        return factory.newDocumentBuilder();
    }
}
