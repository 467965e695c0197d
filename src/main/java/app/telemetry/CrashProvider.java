/*
 * Reports uncaught exceptions as "uncaught" error events posted through this provider. The
 * constructor fills a direct buffer with a template, keeps it as the crash buffer, and adds the
 * provider to a weak registry of handlers. When an exception arrives, it always prints the stack
 * trace. An event is built and posted only while reportingEnabled is true, and that flag starts
 * out false.
 */
package app.telemetry;

import coroutines.Coroutines;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.util.HashMap;
import java.util.WeakHashMap;

public final class CrashProvider extends NamedProvider implements Thread.UncaughtExceptionHandler {
   public final CrashBufferImpl crashBuffer;
   public boolean reportingEnabled;

   public CrashProvider() {
      super("FlurryErrorProvider");
      CrashBufferImpl bufferImpl = new CrashBufferImpl();
      // The TEMPLATE characters must fit in a char view of BUFFER_SIZE bytes, otherwise put throws
      // a BufferOverflowException.
      bufferImpl.buffer = ByteBuffer.allocateDirect(CrashBufferImpl.BUFFER_SIZE);
      CharBuffer chars = bufferImpl.buffer.asCharBuffer();
      chars.put(CrashBufferImpl.TEMPLATE);
      this.crashBuffer = bufferImpl;
      this.reportingEnabled = false;
      CrashHandlerRegistry registry = CrashHandlerRegistry.getInstance();
      // Because WeakHashMap holds its keys weakly, the registry entry can disappear once nothing
      // else refers to this provider.
      synchronized ((WeakHashMap) registry.handlers) {
         ((WeakHashMap) registry.handlers).put(this, null);
      }
   }

   @Override
   public final void uncaughtException(Thread thread, Throwable error) {
      error.printStackTrace();
      long currentTime = System.currentTimeMillis();
      if (this.reportingEnabled) {
         StackTraceElement[] stackTrace = error.getStackTrace();
         StringBuilder builder = new StringBuilder();
         String message;
         // With a non-empty stack trace the text is only the wrapped message, so a message of
         // "boom" becomes " (boom)\n", and a null message gives "". With no stack trace, the raw
         // message or "" is used.
         if (stackTrace != null && stackTrace.length > 0) {
            if (error.getMessage() != null) {
               builder.append(" (").append(error.getMessage()).append(")\n");
            }

            message = builder.toString();
         } else if (error.getMessage() != null) {
            message = error.getMessage();
         } else {
            message = "";
         }

         HashMap contextMap = Coroutines.getContextMap();
         // The event carries the time taken before the flag check, the exception's class name, the
         // context map and a snapshot of the crash buffer.
         ErrorHandler errorEvent = new ErrorHandler("uncaught", currentTime, message, error.getClass().getName(), error, contextMap, null, this.crashBuffer.snapshot());
         this.post(errorEvent);
      }

   }
}
