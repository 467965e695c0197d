package app.device.service;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import org.apache.thrift.protocol.TField;

/**
 *  Filter with the matching service endpoint data
 *  <br>Attributes:<ul>
 *  
 *  <li>filter : constraints for a filtered set of service endpoints</li>
 *  
 *  <li>serviceEndpointList : list of endpoints that match the current filter</li>
 *  
 *  </ul>
 */
@SuppressWarnings({
    "all"
})
public final class FilterArgs implements Serializable {

  public FilterArgs() {
  }

  public FilterArgs(Map<String, String> filter, List<ServiceEndpointData> serviceEndpointList) {
    this.filter = filter;
    this.serviceEndpointList = serviceEndpointList;
  }

  // Data field definitions
  public static final TField FILTER_FIELD = new TField("filter", (byte) 13, (short)1);
  public static final TField SERVICE_ENDPOINT_LIST_FIELD = new TField("serviceEndpointList", (byte) 15, (short)2);

  // Both members are stored as raw types. The constructor's parameters give the intended contents:
  // string-to-string filter entries and ServiceEndpointData elements.
  public Map filter;
  public List serviceEndpointList;

}
