/*
 * Walks the XML with a pull parser, creating an UpdataInfo at the <update> start tag and filling
 * its fields from the text of the known child tags that follow it; other tags are skipped.
 */
package com.brivaro.Tools;

import android.util.Xml;

import com.brivaro.entity.UpdataInfo;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

/**
 * Reads download/version.xml:
 * &lt;update&gt;&lt;name&gt;..&lt;/name&gt;&lt;url&gt;..&lt;/url&gt;&lt;apksize&gt;..&lt;/apksize&gt;&lt;updatelog&gt;..&lt;/updatelog&gt;&lt;/update&gt;
 */
public class UpdataInfoParser {

    /**
     * Throws when the stream is null or is not such a document.
     */
    public static UpdataInfo getUpdataInfo(InputStream is) throws Exception {
        if (is == null) {
            throw new IllegalArgumentException("no version info");
        }
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(is, "utf-8");
        UpdataInfo info = null;
        int type = parser.getEventType();
        while (type != XmlPullParser.END_DOCUMENT) {
            if (type == XmlPullParser.START_TAG) {
                String tag = parser.getName();
                // A second <update> start tag begins a new object, so the last one in the document
                // wins.
                if ("update".equals(tag)) {
                    info = new UpdataInfo();
                } else if (info != null) {
                    if ("name".equals(tag)) {
                        // nextText leaves the parser on the matching end tag, which the next()
                        // call below steps past.
                        info.setName(parser.nextText());
                    } else if ("url".equals(tag)) {
                        info.setUrl(parser.nextText());
                    } else if ("apksize".equals(tag)) {
                        info.setApksize(parser.nextText());
                    } else if ("updatelog".equals(tag)) {
                        info.setUpdatelog(parser.nextText());
                    }
                }
            }
            type = parser.next();
        }
        // A stream with no <update> element ends here with an exception rather than returning
        // null.
        if (info == null) {
            throw new IllegalArgumentException("no <update> element");
        }
        return info;
    }
}
