package app.device.service;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import x9.g;
import y9.f_2;
import y9.k_2;
import y9.n_2;
import y9.q_2;

public final class CancelSearchArgs implements Serializable {
    public List explorerIds;
    public static final f_2 EXPLORER_IDS_FIELD_DESC = new f_2("explorerIds", (byte) 15, (short) 1);

    public CancelSearchArgs(List<String> list) {
        this.explorerIds = list;
    }

    public CancelSearchArgs() {

    }

    /**
     * Only field 1 of type 15 is read as the list, and other fields go to q_2.a. explorerIds stays
     * null when the field is absent, and a repeated field replaces the earlier list.
     */
    public void read(n_2 inputProtocol) throws IOException, g {
        inputProtocol.t();
        while (true) {
            f_2 readFieldBegin = inputProtocol.f();
            byte b = readFieldBegin.a;
            if (b == 0) {
                inputProtocol.u();
                return;
            }
            if (readFieldBegin.b != 1 || b != 15) {
                q_2.a(inputProtocol, b);
            } else {
                k_2 readListBegin = inputProtocol.k();
                // The header's count presizes the list. A count of 0 gives an empty list, and a
                // negative count makes the ArrayList constructor throw IllegalArgumentException.
                this.explorerIds = new ArrayList(readListBegin.b);
                for (int i = 0; i < readListBegin.b; i++) {
                    this.explorerIds.add(inputProtocol.s());
                }
                inputProtocol.l();
            }
            inputProtocol.g();
        }
    }
}
