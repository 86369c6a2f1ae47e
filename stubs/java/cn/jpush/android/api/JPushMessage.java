// Stand-in for JPush (cn.jpush.android): only the members this app calls. Not the real SDK.
package cn.jpush.android.api;

import java.io.Serializable;
import java.util.Set;

/**
 * Result of one alias or tag operation, as JPushMessageReceiver hands it on.
 */
public class JPushMessage implements Serializable {

    private final int sequence;
    private final int errorCode;
    private final String alias;
    private final Set<String> tags;

    public JPushMessage(int sequence, int errorCode, String alias, Set<String> tags) {
        this.sequence = sequence;
        this.errorCode = errorCode;
        this.alias = alias;
        this.tags = tags;
    }

    public int getSequence() {
        return sequence;
    }

    /** 0 means success. */
    public int getErrorCode() {
        return errorCode;
    }

    public String getAlias() {
        return alias;
    }

    public Set<String> getTags() {
        return tags;
    }
}
