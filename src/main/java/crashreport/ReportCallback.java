/*
 * Handles the completion of a Graph request by passing the response, along with a payload stored
 * at construction, to one of two static handlers chosen by an integer kind.
 */
package crashreport;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.ExceptionAnalyzer;
import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

import java.util.ArrayList;

public final class ReportCallback implements GraphRequest.Callback {
    public final Object payload;
    public final int kind;

    public ReportCallback(Object payload, int kind) {
        super();
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void onCompleted(GraphResponse graphResponse) {
        // Kind 0 expects an InstrumentData payload, and every other kind falls through to the
        // ArrayList branch. A payload that does not match its kind fails with a
        // ClassCastException.
        switch (this.kind) {
            case 0: {
                ExceptionAnalyzer.a(
                        (InstrumentData) this.payload,
                        graphResponse);
                return;
            }
        }
        ErrorReportHandler.a(
                (ArrayList) this.payload,
                graphResponse);
    }
}
