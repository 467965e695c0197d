package runner;

import java.util.Comparator;

import sorting.Comparators;

/**
 * Named method orders, each backed by a comparator.
 */
public enum SortOrder
{
   NAME_ASCENDING(Comparators.nameAscending),

   // no comparator
   JVM(null),

   DEFAULT(Comparators.defaultOrder);

   /**
    * This is null for JVM, so callers must handle a missing comparator.
    */
   public final Comparator comparator;

   private SortOrder(final Comparator comparator)
   {
      this.comparator = comparator;
   }
}
