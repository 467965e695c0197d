/*
 * Report block tagged with the SESSION_PROPERTIES event type, built on a JSON-convertible source,
 * plus a helper that puts a string under the "value" key.
 */
package app.telemetry;

import java.util.HashMap;

/**
 * 会话属性载荷，事件类型为 SESSION_PROPERTIES。
 * 提供构造 &quot;value&quot; 键值对的辅助方法。
 */
public final class SessionPropertiesPayload extends ReportBlock {

    public SessionPropertiesPayload(JsonConvertible jsonConvertible) {
        super(jsonConvertible);
    }

    public static HashMap toValueMap(String str) {
        return utils.MapUtils.singletonMap("value", str);
    }

    @Override
    public final EventType toJson() {
        return EventType.SESSION_PROPERTIES;
    }
}
