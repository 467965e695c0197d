/*
 * Holds a user record of three optional strings: userId, firstName and lastName, described to
 * Thrift as fields 1 to 3. equals and hashCode both treat a field as absent when it is null and
 * compare or hash its value only when present. toString and the copy constructor follow the same
 * presence rule.
 */
package app.device.service;

import java.io.Serializable;

import org.apache.thrift.protocol.TField;
import rpc.HashBuilder;

public final class UserInfo implements Serializable {
    public static final TField USER_ID_FIELD = new TField("userId", (byte) 11, (short) 1);
    public static final TField FIRST_NAME_FIELD = new TField("firstName", (byte) 11, (short) 2);
    public static final TField LAST_NAME_FIELD = new TField("lastName", (byte) 11, (short) 3);
    public String firstName;
    public String lastName;
    public String userId;

    public UserInfo() {
    }

    /**
     * Compares all three fields. A pair of nulls counts as equal, null against a value counts as
     * unequal, and two values must match by String.equals. The class is final, so instanceof
     * admits only UserInfo itself.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof UserInfo)) {
            return false;
        }
        UserInfo userInfo = (UserInfo) obj;
        boolean z = this.userId != null;
        boolean z2 = userInfo.userId != null;
        // This passes when userId is null on both sides or set and equal on both. For example,
        // null against "u1" returns false here before the names are checked.
        if (!((!z && !z2) || (z && z2 && this.userId.equals(userInfo.userId)))) {
            return false;
        }
        boolean z3 = this.firstName != null;
        boolean z4 = userInfo.firstName != null;
        if (!((!z3 && !z4) || (z3 && z4 && this.firstName.equals(userInfo.firstName)))) {
            return false;
        }
        boolean z5 = this.lastName != null;
        boolean z6 = userInfo.lastName != null;
        return (!z5 && !z6) || !(!z5 || !z6 || !this.lastName.equals(userInfo.lastName));
    }

    /**
     * Covers the same three fields, in the same order, that equals compares.
     */
    @Override
    public final int hashCode() {
        // each field contributes a presence flag, followed by its value when set
        HashBuilder hashBuilder = new HashBuilder();
        boolean z = this.userId != null;
        hashBuilder.appendPresence(z);
        if (z) {
            hashBuilder.append(this.userId);
        }
        boolean z2 = this.firstName != null;
        hashBuilder.appendPresence(z2);
        if (z2) {
            hashBuilder.append(this.firstName);
        }
        boolean z3 = this.lastName != null;
        hashBuilder.appendPresence(z3);
        if (z3) {
            hashBuilder.append(this.lastName);
        }
        return hashBuilder.result;
    }

    @Override
    public final String toString() {
        // userId is always printed, as "null" when it is unset. firstName and lastName appear only
        // when set. For example, UserInfo("u1") with firstName "Ann" prints UserInfo(userId:u1,
        // firstName:Ann).
        StringBuffer stringBuffer = new StringBuffer("UserInfo(");
        stringBuffer.append("userId:");
        String str = this.userId;
        if (str == null) {
            stringBuffer.append("null");
        } else {
            stringBuffer.append(str);
        }
        if (this.firstName != null) {
            stringBuffer.append(", ");
            stringBuffer.append("firstName:");
            String str2 = this.firstName;
            if (str2 == null) {
                stringBuffer.append("null");
            } else {
                stringBuffer.append(str2);
            }
        }
        if (this.lastName != null) {
            stringBuffer.append(", ");
            stringBuffer.append("lastName:");
            String str3 = this.lastName;
            if (str3 == null) {
                stringBuffer.append("null");
            } else {
                stringBuffer.append(str3);
            }
        }
        stringBuffer.append(")");
        return stringBuffer.toString();
    }

    /**
     * Takes each field from the source only when it is non-null, so null fields stay null here.
     * The strings are shared, not duplicated.
     */
    public UserInfo(UserInfo userInfo) {
        if (userInfo.userId != null) {
            this.userId = userInfo.userId;
        }
        if (userInfo.firstName != null) {
            this.firstName = userInfo.firstName;
        }
        if (userInfo.lastName != null) {
            this.lastName = userInfo.lastName;
        }
    }

    /**
     * Sets only userId, so firstName and lastName stay null.
     */
    public UserInfo(String str) {
        this();
        this.userId = str;
    }
}
