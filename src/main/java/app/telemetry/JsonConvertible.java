/*
 * Contract for objects that render themselves as a JSONObject.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口：定义将当前对象转换为 JSON 对象的契约。
 */
public interface JsonConvertible {
    JSONObject toJson() throws JSONException;
}
