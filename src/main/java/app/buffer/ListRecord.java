/*
 * Holds start and end ints around its own ArrayList filled from the given strings, so later edits
 * to that list don't show here.
 */
package app.buffer;

import java.util.ArrayList;
import java.util.List;

 public final class ListRecord {
     public final int start;
     public final ArrayList items;
     public final int end;

     public ListRecord(int start, List<String> items, int end) {
         this.start = start;
         this.items = new ArrayList();
         this.items.addAll(items);
         this.end = end;
     }
 }
