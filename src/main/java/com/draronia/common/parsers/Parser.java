package com.draronia.common.parsers;

import com.draronia.ablib.error.AbException;
import com.draronia.ablib.types.AbType;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Turns an XML answer into a result type.
 */
public interface Parser<T extends AbType> {

    T parse(XmlPullParser parser) throws AbException, IOException, XmlPullParserException;
}
