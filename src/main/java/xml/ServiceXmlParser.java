package xml;

import android.content.Context;
import android.content.res.XmlResourceParser;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the services an application declares in the XML resource its "whisperplay" meta-data
 * names: each <service> and <dialService> element's "sid" attribute, kept when the filter accepts
 * it.
 */
public final class ServiceXmlParser {
    /** Decides which declared service ids are kept. */
    public interface Filter {
        boolean matches(String serviceId);
    }

    public final Context context;
    public final Filter filter;
    public final ArrayList<String> services = new ArrayList<>();
    public final ArrayList<String> dialServices = new ArrayList<>();

    public ServiceXmlParser(Context context, Filter filter) {
        this.context = context;
        this.filter = filter;
    }

    public void parse(XmlResourceParser parser, String packageName) throws XmlPullParserException, IOException {
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String sid = parser.getAttributeValue(null, "sid");
            if (sid == null || !filter.matches(sid)) {
                continue;
            }
            if ("service".equals(parser.getName())) {
                services.add(sid);
            } else if ("dialService".equals(parser.getName())) {
                dialServices.add(sid);
            }
        }
    }
}
