/*
 * Reads one XML element into an HttpResult from its child elements, taking errcode as the state
 * and errmsg as the message, and throws an AbException with both when the result does not report
 * success.
 */
package com.draronia.bjtraffic.xmlparser;

import com.draronia.ablib.error.AbException;
import com.draronia.ablib.types.HttpResult;
import com.draronia.common.parsers.AbstractParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HttpResultParser extends AbstractParser<HttpResult> {

    @Override
    public HttpResult parseInner(XmlPullParser parser) throws XmlPullParserException, IOException, AbException {
        parser.require(XmlPullParser.START_TAG, null, null);

        HttpResult result = new HttpResult();

        // nextTag returns END_TAG at the parent's closing tag, which ends the loop; each child is
        // read with nextText, so a child that holds nested elements makes the parser throw.
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            String name = parser.getName();

            if ("errcode".equals(name)) {
                result.setState(Integer.valueOf(parser.nextText()));
            } else if ("errmsg".equals(name)) {
                result.setMessage(parser.nextText());
            } else {
                parser.nextText();
            }
        }

        if (!result.isSuccess()) {
            throw new AbException(result.getState(), result.getMessage());
        }

        return result;
    }

}
