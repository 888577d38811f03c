/*
 * Builds entries through SAX callbacks. characters collects text, every start tag clears it, and
 * endElement stores the trimmed text into the current item's field named by qName. Only title,
 * link, description and pubDate are kept; other elements are ignored. parse resets all state, so
 * one instance can parse documents one after another but not at the same time.
 */
package mod.stalker.mcpe.minecraft.utils;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import mod.stalker.mcpe.minecraft.models.rss.RSSEntry;

/**
 * SAX parser of an RSS 2.0 document: each item becomes an RSSEntry, in document order.
 */
public class RSSParser extends DefaultHandler {

	private List<RSSEntry> entries;
	private RSSEntry current;
	/**
	 * characters may deliver one element's text in several calls, so it is appended here and
	 * cleared at each start tag.
	 */
	private StringBuilder text = new StringBuilder();

	public List<RSSEntry> parse(InputSource source) throws Exception {
		entries = new ArrayList<>();
		current = null;
		SAXParserFactory.newInstance().newSAXParser().parse(source, this);
		return entries;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if (qName.equals("item")) {
			current = new RSSEntry();
		}
		text.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		// Channel elements outside an item (its own title, link...) are skipped.
		if (current == null) {
			return;
		}
		// Surrounding whitespace is trimmed: a title of "  News \n" becomes "News".
		String value = text.toString().trim();
		switch (qName) {
			case "item":
				// The entry is added only at its closing tag, so an item cut off before </item> is
				// left out.
				entries.add(current);
				current = null;
				break;
			case "title":
				current.setTitle(value);
				break;
			case "link":
				current.setLink(value);
				break;
			case "description":
				current.setDescription(value);
				break;
			case "pubDate":
				current.setPubDate(value);
				break;
		}
	}
}
