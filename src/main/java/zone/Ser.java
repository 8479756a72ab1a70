/*
 * Reads zone rule data from a DataInput. A leading type byte picks which rule object to read, and
 * helpers decode the compact forms used for epoch seconds and offsets.
 */
package zone;

import java.io.DataInput;
import java.io.Externalizable;
import java.io.IOException;
import java.io.StreamCorruptedException;

import datetime.ZoneOffset;

abstract class Ser implements Externalizable {

	static Object read(DataInput in) throws IOException {
		byte type = in.readByte();
		return readInternal(type, in);
	}

	private static Object readInternal(byte type, DataInput in) throws IOException {
		switch (type) {
			case 1:
				return StandardZoneRules.read(in);
			case 2:
				return ZoneOffsetTransition.read(in);
			case 3:
				return ZoneOffsetTransitionRule.read(in);
			default:
				// Any type byte other than 1, 2 or 3 fails the whole read.
				throw new StreamCorruptedException("Unknown serialized type");
		}
	}

	/**
	 * A first byte of 255 means a full 8-byte long follows. Otherwise three bytes form a count of
	 * 900-second steps, which is then shifted by a fixed constant; e.g. bytes 0,0,2 give 1800 -
	 * 4575744000.
	 */
	static long readEpochSec(DataInput in) throws IOException {
		int hiByte = in.readByte() & 255;
		if (hiByte == 255) {
			return in.readLong();
		} else {
			int midByte = in.readByte() & 255;
			int loByte = in.readByte() & 255;
			long tot = ((long)(hiByte << 16) + (long)(midByte << 8) + (long)loByte);
			return tot * 900L - 4575744000L;
		}
	}

	/**
	 * Byte 127 means a full int of seconds follows; any other byte counts 900-second steps, e.g. 4
	 * gives +3600 and -20 gives -18000.
	 */
	static ZoneOffset readOffset(DataInput in) throws IOException {
		byte offsetByte = in.readByte();
		return offsetByte == 127 ? ZoneOffset.ofTotalSeconds(in.readInt()) : ZoneOffset.ofTotalSeconds(offsetByte * 900);
	}
}
