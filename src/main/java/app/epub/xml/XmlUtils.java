/*
 * Package-private DOM helpers for namespace-aware lookups. They read an attribute with an
 * unqualified fallback, find the first or all matching descendants, pick a meta-style element by a
 * case-insensitive attribute, and collect an element's own trimmed text.
 */
package app.epub.xml;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

import util.StringUtils;

class XmlUtils {

    /**
     * Tries the namespaced attribute first; if it is blank, returns the plain attribute of the
     * same name instead, whatever that holds.
     */
    public static String getAttributeOrFallback(Element node, String namespace, String preferredAttributeName) {
        String attributeValue = node.getAttributeNS(namespace, preferredAttributeName);
        if (StringUtils.isBlank(attributeValue)) {
            attributeValue = node.getAttribute(preferredAttributeName);
        }
        return attributeValue;
    }

    /**
     * getElementsByTagNameNS searches all descendants in document order, not only direct children;
     * each match is reduced with getElementText.
     */
    public static List<String> getElementsText(Element parentElement, String namespace, String tagName) {
        NodeList children = parentElement.getElementsByTagNameNS(namespace, tagName);
        List<String> result = new ArrayList<>(children.getLength());
        for (int i = 0; i < children.getLength(); i++) {
            result.add(getElementText((Element) children.item(i)));
        }
        return result;
    }

    /**
     * Returns contentAttributeName of the first element whose attributeName equals attributeValue
     * ignoring case and whose content is non-blank. A match with blank content is skipped and the
     * search continues. For example, an element with name="Cover" and content="img1" matches
     * attributeValue "cover" and yields "img1". Returns null if no element qualifies.
     */
    public static String findAttributeValue(Document document, String namespace, String elementName, String attributeName, String attributeValue, String contentAttributeName) {
        NodeList metaTags = document.getElementsByTagNameNS(namespace, elementName);
        for (int i = 0; i < metaTags.getLength(); i++) {
            Element metaElement = (Element) metaTags.item(i);
            if (attributeValue.equalsIgnoreCase(metaElement.getAttribute(attributeName))) {
                if (StringUtils.isNotBlank(metaElement.getAttribute(contentAttributeName))) {
                    return metaElement.getAttribute(contentAttributeName);
                }
            }
        }
        return null;
    }

    /**
     * Returns the first matching descendant in document order, or null when there is none.
     */
    public static Element getFirstElement(Element element, String namespace, String identifier) {
        NodeList elements = element.getElementsByTagNameNS(namespace, identifier);
        if (elements.getLength() == 0) {
            return null;
        }
        return (Element) elements.item(0);
    }

    /**
     * Joins only the element's direct text-node children and trims the result, so text inside
     * nested elements and CDATA sections is left out. For example, <p> a <b>x</b> c </p> gives "a
     * c". A null element yields null.
     */
    public static String getElementText(Element element) {
        if (element == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        NodeList children = element.getChildNodes();
        for (int j = 0; j < children.getLength(); j++) {
            Node childNode = children.item(j);
            if (childNode != null && childNode.getNodeType() == Node.TEXT_NODE) {
                result.append(((Text) childNode).getData());
            }
        }
        return result.toString().trim();
    }
}
