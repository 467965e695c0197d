package app.device.service;

import A9.f_2;
import java.io.Serializable;
import y9.n_2;
import y9.s_2;

public final class WhisperlinkConsumerInitResult implements Serializable {
    /**
     * Writes a result with no fields, so the reply only tells the caller that
     * whisperlinkConsumerInit returned.
     */
    public static void write(n_2 outputProtocol) throws f_2 {
        s_2 structBegin = new s_2("whisperlinkConsumerInit_result");
        outputProtocol.J();
        outputProtocol.y();
        outputProtocol.K();
    }
}
