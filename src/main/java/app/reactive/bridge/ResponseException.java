package app.reactive.bridge;

import http.ApiResponse;
import http.HttpStatusException;

/**
 * Error carrying a non-successful ApiResponse, raised by ObserverAdapter.
 */
public final class ResponseException extends HttpStatusException {
   public ResponseException(ApiResponse response) {
      super(response);
   }
}
