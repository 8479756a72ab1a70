/*
 * Builds packed duration longs from counts and units. Int counts in units that order at or before
 * SECONDS go straight to nanoseconds: the largest int count of seconds, about 2.1e9, is about
 * 2.1e18 ns, which fits the nanosecond range. All other counts go through toDurationLong, which
 * checks the range first.
 */
package time.core;

import xd.f_2;
import xd.g_2;

public abstract class DurationKt {
   public static final long packNanosWithFlag(long nanos, int delta) {
      return packNanos(nanos, delta);
   }

   public static final long toDurationFlagged(long scale) {
      return packFlagged(scale);
   }

   public static final long millisToNanos(long millis) {
      return millisToNanosUnchecked(millis);
   }

   // The lowest bit of the packed value tells the unit: 0 for nanoseconds, 1 for milliseconds.
   private static final long packNanos(long nanos, int delta) {
      // Example: nanos 5 with delta 1 packs to 5 * 2 + 1 = 11.
      return PackedDuration.of(nanos * (long)2 + (long)delta);
   }

   private static final long packFlagged(long scale) {
      return PackedDuration.of(scale * (long)2 + (long)1);
   }

   private static final long packNanosShifted(long nanos) {
      return PackedDuration.of(nanos << 1);
   }

   private static final long millisToNanosUnchecked(long millis) {
      return millis * (long)1000000;
   }

   public static final long toDuration(int $this$toDuration, DurationUnit unit) {
      return unit.compareTo(DurationUnit.SECONDS) <= 0 ? packNanosShifted(DurationUnitKt.convertDurationUnits($this$toDuration, unit, DurationUnit.NANOSECONDS)) : toDurationLong((long)$this$toDuration, unit);
   }

   public static final long toDurationLong(long $this$toDuration, DurationUnit unit) {
      long result;
      DurationUnit nanoseconds = DurationUnit.NANOSECONDS;
      // Largest count in the given unit that still fits the nanosecond limit. For MILLISECONDS it
      // is that limit divided by 1,000,000, with the remainder dropped by convert.
      long maxNsInUnit = DurationUnitKt.convertDurationUnits((long)4611686018426999999L, nanoseconds, unit);
      // Values that fit in nanoseconds are stored as such, larger ones as clamped milliseconds.
      if ((new f_2(-maxNsInUnit, maxNsInUnit)).m($this$toDuration)) {
         final long nanos = DurationUnitKt.convertDurationUnits($this$toDuration, unit, nanoseconds);
         result = packNanosShifted(nanos);
      } else {
         // The clamp bound doubled plus the flag bit is 4611686018427387903 * 2 + 1 =
         // 9223372036854775807, which is Long.MAX_VALUE, so packFlagged cannot overflow.
         final long ms = g_2.f(DurationUnitKt.convertDuration($this$toDuration, unit, DurationUnit.MILLISECONDS), -4611686018427387903L, 4611686018427387903L);
         result = packFlagged(ms);
      }

      return result;
   }
}
