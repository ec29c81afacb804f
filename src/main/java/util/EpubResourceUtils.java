/*
 * Turns epublib resources into W3C DOM documents and builds resources from a source's href.
 * Parsing goes from resource to character reader to SAX InputSource to DocumentBuilder, and a
 * missing resource or reader yields null rather than an exception.
 */
package util;

import app.epub.source.ResourceSource;

import app.epub.xml.XmlBuilders;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.ParserConfigurationException;

import nl.siegmann.epublib.domain.Resource;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class EpubResourceUtils {
    public static Document parseDocument(Resource resource) throws UnsupportedEncodingException, SAXException, IOException, ParserConfigurationException {
        // Builds a new DocumentBuilder on each call; passing one to the other overload lets
        // callers reuse it.
        return parseDocument(resource, XmlBuilders.createDocumentBuilder());
    }

    public static Document parseDocument(Resource resource, DocumentBuilder dbuilder) throws UnsupportedEncodingException, SAXException, IOException, ParserConfigurationException {
        var input = toInputSource(resource);
        if (input == null)
            return null;
        return dbuilder.parse(input);
    }

    public static InputSource toInputSource(Resource resource) throws IOException {
        if (resource == null)
            return null;
        var reader = resource.getReader();
        if (reader == null)
            return null;
        return new InputSource(reader);
    }

    public static Resource createResource(ResourceSource source, InputStream in) throws IOException {
        // The source's href becomes the resource's href, and the stream is handed to epublib as
        // given.
        return new Resource(in, source.getHref());
    }
}
