/*
 * Translates a transport label into a service name: inet gives mdns, cloud gives tcomm, bt, dial
 * and ssdp map to themselves, and anything else gives null.
 */
package app.thread;

public final class ServiceNameMapper {
  public static String mapServiceType(String paramString) {
    if (!ObjectUtil.isNullOrEmpty(paramString))
      if ("inet".equals(paramString))
        return "mdns";
      else if ("cloud".equals(paramString))
        return "tcomm";
      else if ("bt".equals(paramString))
        return "bt";
      else if ("dial".equals(paramString))
        return "dial";
      else if ("ssdp".equals(paramString)) return "ssdp";
    return null;
  }
}
