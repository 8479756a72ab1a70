/*
 * Converts a count between two DurationUnit values through the target unit's
 * getTimeUnit().convert; both methods perform the identical conversion and differ only in name.
 */
package time.core;

abstract class DurationUnitKt {
   public static final long convertDuration(long $this$convertDuration, DurationUnit sourceUnit, DurationUnit targetUnit) {
      return targetUnit.getTimeUnit().convert($this$convertDuration, sourceUnit.getTimeUnit());
   }

   public static final long convertDurationUnits(long $this$convertDuration, DurationUnit sourceUnit, DurationUnit targetUnit) {
      return targetUnit.getTimeUnit().convert($this$convertDuration, sourceUnit.getTimeUnit());
   }
}
