/*
 * Tags a payload as string data or byte-array data at construction, and checkType throws
 * IllegalStateException when a caller's expected kind differs from the stored one.
 */
package app.buffer;

import androidx.webkit.WebMessagePortCompat;

import java.util.Objects;

 public final class DataBuffer {
     public final String string;

     // 0 for string data, 1 for byte array data
     public final int kind;

     /**
      * Both codes are turned into labels, and any code other than 0 or 1 is shown as Unknown; a
      * matching kind returns without effect.
      */
     public final void checkType(int expectedKind) {
         if (expectedKind != kind) {
             final String kindString = (kind == 0) ? "String" : (kind ==
                 1) ? "ArrayBuffer" : "Unknown";
             final String k = (expectedKind == 0) ? "String" : (expectedKind
                 == 1) ? "ArrayBuffer" : "Unknown";
             throw new IllegalStateException(
                 "Wrong data accessor type detected. " + kindString +
                 " expected, but got " + k);
         }
     }

     public DataBuffer(String string) {
         this(string, null);
     }

     public DataBuffer(String string, WebMessagePortCompat[] options) {
         this.string = string;
         kind = 0;
     }

     public DataBuffer(byte[] arrayBuffer) {
         this(arrayBuffer, null);
     }

     public DataBuffer(byte[] arrayBuffer, WebMessagePortCompat[] options) {
         // A null array fails here with NullPointerException before any field is set.
         Objects.requireNonNull(arrayBuffer);
         this.string = null;
         kind = 1;
     }
 }
