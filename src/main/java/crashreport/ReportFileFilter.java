/*
 * Filters file names in directory listings by a kind fixed at construction. Kinds 0 to 5 delegate
 * to static methods of InstrumentUtility, ErrorReportHandler and SimpleWebServer. Kinds 6 to 8 and
 * every other value check the name's prefix directly.
 */
package crashreport;

import com.gardelia.tv.remotetv.browser.castbrowser.server.SimpleWebServer;
import com.facebook.internal.instrument.InstrumentUtility;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

import java.io.File;
import java.io.FilenameFilter;

public final class ReportFileFilter implements FilenameFilter {
    public final int kind;

    public ReportFileFilter(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final boolean accept(File file, String name) {

        // Each of these cases returns the delegate's answer unchanged, passing along both the
        // directory and the bare name.
        switch (this.kind) {

            case 0: {
                return InstrumentUtility.b(
                        /* file */
                        file,
                        /* name */
                        name);
            }
            case 1: {
                return InstrumentUtility.c(
                        /* file */
                        file,
                        /* name */
                        name);
            }
            case 2: {
                return InstrumentUtility.a(
                        /* file */
                        file,
                        /* name */
                        name);
            }
            case 3: {
                return ErrorReportHandler.b(
                        /* file */
                        file,
                        /* name */
                        name);
            }
            case 4: {
                return SimpleWebServer.acceptFile(
                        /* file */
                        file,
                        /* name */
                        name);
            }
            case 5: {
                return SimpleWebServer.acceptName(
                        /* file */
                        file,
                        /* name */
                        name);
            }
        }

        // Reached only when kind is outside 0 to 5, since every case above returns. A null name
        // throws NullPointerException from startsWith here.
        switch (this.kind) {

            case 6: {
                return name.startsWith("aqs.");
            }

            case 7: {
                return name.startsWith(".ae");
            }

            case 8: {
                return name.startsWith("event");
            }
        }
        // Default for any kind outside 0 to 8. It works like kind 8 but also rejects names ending
        // in an underscore: "event1" passes both, while "event_" passes only kind 8.
        return name.startsWith("event") && !name.endsWith("_");
    }

}
