/*
 * Checked exception whose four constructors forward a message, a cause, both or neither to
 * Exception unchanged.
 */
package errors;

public class ParseFailure extends Exception
{

   private static final long serialVersionUID = 1L;

   public ParseFailure()
   {
      super();
   }

   public ParseFailure(final String message)
   {
      super(message);
   }

   public ParseFailure(final Throwable cause)
   {
      super(cause);
   }

   public ParseFailure(final String message, final Throwable cause)
   {
      super(message, cause);
   }

}
