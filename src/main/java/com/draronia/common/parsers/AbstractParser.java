package com.draronia.common.parsers;

import android.util.Xml;

import com.draronia.ablib.error.AbException;
import com.draronia.ablib.types.AbType;
import com.draronia.common.error.AbParseException;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Base of the XML parsers: parse moves to the document's root element and hands the parser,
 * standing on that start tag, to parseInner. Malformed XML comes out as AbParseException.
 */
public abstract class AbstractParser<T extends AbType> implements Parser<T> {

    /**
     * A namespace-unaware pull parser over the stream, read as UTF-8 unless the XML says otherwise.
     */
    public static final XmlPullParser createXmlPullParser(InputStream is) {
        XmlPullParser parser = Xml.newPullParser();
        try {
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(is, null);
        } catch (XmlPullParserException e) {
            throw new IllegalArgumentException(e);
        }
        return parser;
    }

    @Override
    public final T parse(XmlPullParser parser) throws AbException, IOException {
        try {
            if (parser.getEventType() == XmlPullParser.START_DOCUMENT) {
                parser.nextTag();
            }
            return parseInner(parser);
        } catch (XmlPullParserException e) {
            throw new AbParseException(e.getMessage());
        }
    }

    public abstract T parseInner(XmlPullParser parser) throws XmlPullParserException, IOException, AbException;
}
