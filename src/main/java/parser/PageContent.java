/*
 * Wraps a DOM Element, starting from the root element of a parsed XML string. Navigation hands out
 * new wrappers for matching child elements, and getValue reads the text of the first of them.
 */
package parser;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * One element of an XML document: the language files and the more-apps list. Malformed input
 * throws from the constructor.
 */
public class PageContent {
    private final Element element;

    public PageContent(String xml) throws Exception {
        // The public constructor parses the whole string and keeps only its root element; the
        // private constructor wraps elements found later.
        this(DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(xml))).getDocumentElement());
    }

    private PageContent(Element element) {
        this.element = element;
    }

    /**
     * The text of the first child element with that tag, or null when there is none.
     */
    public String getValue(String tag) {
        ArrayList<PageContent> children = getChildren(tag);
        // getTextContent joins the text of every descendant, so nested markup inside the tag is
        // flattened into one string.
        return children.isEmpty() ? null : children.get(0).element.getTextContent();
    }

    /**
     * Only direct children of this element are searched, in document order, and non-element nodes
     * such as whitespace text are skipped. No match gives an empty list, never null.
     */
    public ArrayList<PageContent> getChildren(String tag) {
        ArrayList<PageContent> children = new ArrayList<>();
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && n.getNodeName().equals(tag)) {
                children.add(new PageContent((Element) n));
            }
        }
        return children;
    }
}
