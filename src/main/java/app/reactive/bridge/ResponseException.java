/*
 * Carries a non-successful response to observers as a retrofit HttpException.
 */
package app.reactive.bridge;

import retrofit2.HttpException;
import retrofit2.Response;

public final class ResponseException extends HttpException {
   public ResponseException(Response response) {
      super(response);
   }
}
