/*
 * Zone rules built from transition tables read off a stream. For an instant, a binary search over
 * savingsInstantTransitions picks the matching wallOffsets entry. Past the last stored transition,
 * that year's transitions are generated from lastRules and cached by year. For a local date-time,
 * savingsLocalTransitions is searched. It holds two local times per transition, and the answer is
 * either one offset or the gap or overlap transition that contains the local time.
 */
package zone;

import java.util.concurrent.ConcurrentHashMap;

import java.io.DataInput;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentMap;

import datetime.Instant;
import datetime.LocalDate;
import datetime.LocalDateTime;
import datetime.ZoneOffset;

import jdk.Jdk8Methods;

final class StandardZoneRules extends ZoneRules implements Serializable {
	/**
	 * In the code shown, the standard tables are used only by read, equals, hashCode and toString.
	 */
	private final long[] standardTransitions;
	private final ZoneOffset[] standardOffsets;
	private final ZoneOffsetTransitionRule[] lastRules;
	/**
	 * Maps a year to the transitions that lastRules generate for it.
	 */
	private final ConcurrentMap lastRulesCache = new ConcurrentHashMap();
	/**
	 * Sorted epoch seconds. wallOffsets has one more entry: wallOffsets[i] applies before
	 * transition i, and wallOffsets[i + 1] applies from it on.
	 */
	private final long[] savingsInstantTransitions;
	private final ZoneOffset[] wallOffsets;
	/**
	 * Entries 2i and 2i+1 are transition i's earlier and later local times, so the array stays
	 * ascending for both gaps and overlaps.
	 */
	private final LocalDateTime[] savingsLocalTransitions;

	private StandardZoneRules(long[] standardTransitions, ZoneOffset[] standardOffsets, long[] savingsInstantTransitions, ZoneOffset[] wallOffsets, ZoneOffsetTransitionRule[] lastRules) {
		this.standardTransitions = standardTransitions;
		this.standardOffsets = standardOffsets;
		this.savingsInstantTransitions = savingsInstantTransitions;
		this.wallOffsets = wallOffsets;
		this.lastRules = lastRules;
		List list = new ArrayList();

		for(int i = 0; i < savingsInstantTransitions.length; ++i) {
			// E.g. +01:00 to +02:00 at local 02:00 is a gap stored as [02:00, 03:00]; +02:00 to
			// +01:00 at local 03:00 is an overlap, and its after-time 02:00 goes first, giving
			// [02:00, 03:00] again.
			ZoneOffsetTransition trans = new ZoneOffsetTransition(savingsInstantTransitions[i], wallOffsets[i], wallOffsets[i + 1]);
			if (trans.isGap()) {
				list.add(trans.getDateTimeBefore());
				list.add(trans.getDateTimeAfter());
			} else {
				list.add(trans.getDateTimeAfter());
				list.add(trans.getDateTimeBefore());
			}
		}

		this.savingsLocalTransitions = (LocalDateTime[])list.toArray(new LocalDateTime[list.size()]);
	}

	/**
	 * Stream order: an int count, that many epoch seconds, count+1 offsets, the same again for
	 * savings, then a one-byte rule count and the rules.
	 */
	static StandardZoneRules read(DataInput in) throws IOException {
		int stdSize = in.readInt();
		long[] stdTrans = new long[stdSize];

		for(int i = 0; i < stdSize; ++i) {
			stdTrans[i] = Ser.readEpochSec(in);
		}

		ZoneOffset[] stdOffsets = new ZoneOffset[stdSize + 1];

		for(int i = 0; i < stdOffsets.length; ++i) {
			stdOffsets[i] = Ser.readOffset(in);
		}

		int savSize = in.readInt();
		long[] savTrans = new long[savSize];

		for(int i = 0; i < savSize; ++i) {
			savTrans[i] = Ser.readEpochSec(in);
		}

		ZoneOffset[] wallOffsets = new ZoneOffset[savSize + 1];

		for(int i = 0; i < wallOffsets.length; ++i) {
			wallOffsets[i] = Ser.readOffset(in);
		}

		byte ruleSize = in.readByte();
		ZoneOffsetTransitionRule[] rules = new ZoneOffsetTransitionRule[ruleSize];

		for(int i = 0; i < ruleSize; ++i) {
			rules[i] = ZoneOffsetTransitionRule.read(in);
		}

		return new StandardZoneRules(stdTrans, stdOffsets, savTrans, wallOffsets, rules);
	}

	@Override
	public boolean isFixedOffset() {
		// Fixed only with no savings transitions and no rules, and only when the first wall offset
		// equals the first standard offset.
		return this.savingsInstantTransitions.length == 0 && this.lastRules.length == 0 && this.wallOffsets[0].equals(this.standardOffsets[0]);
	}

	@Override
	public ZoneOffset getOffset(Instant instant) {
		long epochSec = instant.getEpochSecond();
		// The rules path runs when rules exist and the instant falls after the last stored
		// transition, or when no transitions are stored.
		if (this.lastRules.length > 0 && (this.savingsInstantTransitions.length == 0 || epochSec > this.savingsInstantTransitions[this.savingsInstantTransitions.length - 1])) {
			ZoneOffset offset = this.wallOffsets[this.wallOffsets.length - 1];
			int year = this.findYear(epochSec, offset);
			ZoneOffsetTransition[] transArray = this.findTransitionArray(year);
			ZoneOffsetTransition trans = null;

			// Returns the offset before the first generated transition that is still ahead; if the
			// instant is past all of them, the loop leaves trans on the last one. trans is never
			// null here because lastRules is non-empty.
			for(int i = 0; i < transArray.length; ++i) {
				trans = transArray[i];
				if (epochSec < trans.toEpochSecond()) {
					return trans.getOffsetBefore();
				}
			}

			return trans.getOffsetAfter();
		} else {
			// E.g. with [100, 200]: 150 gives -2, so index 0 and wallOffsets[1]; an exact 100 also
			// gives wallOffsets[1]; 50 gives -1, so index -1 and wallOffsets[0].
			int index = Arrays.binarySearch(this.savingsInstantTransitions, epochSec);
			if (index < 0) {
				index = -index - 2;
			}

			return this.wallOffsets[index + 1];
		}
	}

	private int findYear(long epochSecond, ZoneOffset offset) {
		long localSecond = epochSecond + (long)offset.getTotalSeconds();
		// floorDiv keeps negative seconds on the earlier day; e.g. -1 maps to epoch day -1, not 0.
		long localEpochDay = Jdk8Methods.floorDiv(localSecond, 86400L);
		return LocalDate.ofEpochDay(localEpochDay).getYear();
	}

	private ZoneOffsetTransition[] findTransitionArray(int year) {
		Integer yearObj = year;
		ZoneOffsetTransition[] transArray = (ZoneOffsetTransition[])this.lastRulesCache.get(yearObj);
		if (transArray != null) {
			return transArray;
		} else {
			ZoneOffsetTransitionRule[] ruleArray = this.lastRules;
			transArray = new ZoneOffsetTransition[ruleArray.length];

			for(int i = 0; i < transArray.length; ++i) {
				transArray[i] = ruleArray[i].createTransitions(year);
			}

			// Years from 2100 on are generated on every call and not cached, which keeps the cache
			// bounded.
			if (year < 2100) {
				// Two threads may both build the same year's array; putIfAbsent keeps the first,
				// and both arrays hold the same transitions.
				this.lastRulesCache.putIfAbsent(yearObj, transArray);
			}

			return transArray;
		}
	}

	@Override
	public ZoneOffsetTransition getTransition(LocalDateTime localDateTime) {
		// Null when the local time has exactly one valid offset.
		Object info = this.getOffsetInfo(localDateTime);
		return info instanceof ZoneOffsetTransition ? (ZoneOffsetTransition)info : null;
	}

	private Object getOffsetInfo(LocalDateTime dt) {
		// The table path runs when there are no rules, or when the local time is not after the
		// last stored local transition. An empty table makes the search return -1, which gives
		// wallOffsets[0].
		if (this.lastRules.length <= 0 || this.savingsLocalTransitions.length != 0 && !dt.isAfter(this.savingsLocalTransitions[this.savingsLocalTransitions.length - 1])) {
			int index = Arrays.binarySearch(this.savingsLocalTransitions, dt);
			if (index == -1) {
				return this.wallOffsets[0];
			} else {
				// After this step an even index means dt lies inside a transition's window, and an
				// odd index means it is past that window. On an exact hit where two adjacent
				// entries are equal, the index moves to the second, so a zero-width window counts
				// as passed. E.g. with [02:00, 03:00], 02:30 gives index 0 (the transition) and
				// 03:00 gives index 1 (the new offset).
				if (index < 0) {
					index = -index - 2;
				} else if (index < this.savingsLocalTransitions.length - 1 && this.savingsLocalTransitions[index].equals(this.savingsLocalTransitions[index + 1])) {
					++index;
				}

				if ((index & 1) == 0) {
					LocalDateTime dtBefore = this.savingsLocalTransitions[index];
					LocalDateTime dtAfter = this.savingsLocalTransitions[index + 1];
					ZoneOffset offsetBefore = this.wallOffsets[index / 2];
					ZoneOffset offsetAfter = this.wallOffsets[index / 2 + 1];
					// The variable names follow array order. A gap passes the earlier entry and an
					// overlap the later one, which in both cases is the transition's local time at
					// the old offset.
					return (Object)(offsetAfter.getTotalSeconds() > offsetBefore.getTotalSeconds() ? new ZoneOffsetTransition(dtBefore, offsetBefore, offsetAfter) : new ZoneOffsetTransition(dtAfter, offsetBefore, offsetAfter));
				} else {
					return this.wallOffsets[index / 2 + 1];
				}
			}
		} else {
			// Each of the year's transitions is tried in order. The loop stops at the first one
			// that yields a transition, or the offset before it (dt is earlier than it); otherwise
			// info ends as the offset after the final transition.
			ZoneOffsetTransition[] transArray = this.findTransitionArray(dt.getYear());
			Object info = null;
			ZoneOffsetTransition[] transitions = transArray;
			int length = transArray.length;

			for(int i = 0; i < length; ++i) {
				ZoneOffsetTransition trans = transitions[i];
				info = this.findOffsetInfo(dt, trans);
				if (info instanceof ZoneOffsetTransition || info.equals(trans.getOffsetBefore())) {
					break;
				}
			}

			return info;
		}
	}

	/**
	 * For a gap: before its start gives the old offset, inside it gives the transition, after it
	 * the new offset. For an overlap: at or after the later local time gives the new offset,
	 * before the earlier one the old offset, and in between the transition.
	 */
	private Object findOffsetInfo(LocalDateTime dt, ZoneOffsetTransition trans) {
		LocalDateTime localTransition = trans.getDateTimeBefore();
		ZoneOffset offsetBefore;
		ZoneOffset offsetAfter;
		if (trans.isGap()) {
			if (dt.isBefore(localTransition)) {
				return trans.getOffsetBefore();
			} else {
				offsetAfter = trans.getOffsetAfter();
				return dt.isBefore(trans.getDateTimeAfter()) ? trans : offsetAfter;
			}
		} else if (!dt.isBefore(localTransition)) {
			return trans.getOffsetAfter();
		} else {
			offsetBefore = trans.getOffsetBefore();
			return dt.isBefore(trans.getDateTimeAfter()) ? offsetBefore : trans;
		}
	}

	@Override
	public List getValidOffsets(LocalDateTime localDateTime) {
		Object info = this.getOffsetInfo(localDateTime);
		// A single offset is wrapped as a one-element list; a transition supplies its own list.
		return info instanceof ZoneOffsetTransition ? ((ZoneOffsetTransition)info).getValidOffsets() : Collections.singletonList((ZoneOffset)info);
	}

	@Override
	public boolean isValidOffset(LocalDateTime localDateTime, ZoneOffset offset) {
		return this.getValidOffsets(localDateTime).contains(offset);
	}

	@Override
	public boolean equals(Object otherRules) {
		if (this == otherRules) {
			return true;
		} else if (otherRules instanceof StandardZoneRules) {
			StandardZoneRules other = (StandardZoneRules)otherRules;
			return Arrays.equals(this.standardTransitions, other.standardTransitions)
					&& Arrays.equals(this.standardOffsets, other.standardOffsets)
					&& Arrays.equals(this.savingsInstantTransitions, other.savingsInstantTransitions)
					&& Arrays.equals(this.wallOffsets, other.wallOffsets)
					&& Arrays.equals(this.lastRules, other.lastRules);
		} else if (!(otherRules instanceof Wrapper)) {
			return false;
		} else {
			// Equal to a Wrapper only when these rules are fixed and both give the same offset at
			// the epoch.
			if (this.isFixedOffset()) {
				Instant epochInstant = Instant.EPOCH;
				return this.getOffset(epochInstant).equals(((Wrapper)otherRules).getOffset(epochInstant));
			}

			return false;
		}
	}

	@Override
	public int hashCode() {
		// Combines the same five arrays that equals compares, so equal rules hash equally.
		return Arrays.hashCode(this.standardTransitions) ^ Arrays.hashCode(this.standardOffsets) ^ Arrays.hashCode(this.savingsInstantTransitions) ^ Arrays.hashCode(this.wallOffsets) ^ Arrays.hashCode(this.lastRules);
	}

	@Override
	public String toString() {
		return "StandardZoneRules[currentStandardOffset=" + this.standardOffsets[this.standardOffsets.length - 1] + "]";
	}
}
