/*
 * Snapshots a native list of commission descriptions into Java objects when constructed, then
 * serves size, indexed access and iteration from that Java list alone, with no further native
 * calls.
 */
package com.velvotra;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class O2GCommissionDescriptionsCollection extends AO2GObject implements Iterable<O2GCommissionDescription> {
	private List<O2GCommissionDescription> mList = new ArrayList<>();

	private static native int sizeNative(long pointer);

	private static native long getNative(long pointer, int index);

	private static native int getStageNative(long pointer);

	private static native int getUnitTypeNative(long pointer);

	private static native double getCommissionValueNative(long pointer);

	private static native double getMinCommissionNative(long pointer);

	O2GCommissionDescriptionsCollection(long nativePointer) {
		super(nativePointer);
		// Each entry's element handle is read for stage, unit type, value and minimum, and a code
		// with no matching enum constant is stored as null.
		int size = sizeNative(getNativePointer());
		for (int i = 0; i < size; i++) {
			long native_ptr = getNative(getNativePointer(), i);
			int stage = getStageNative(native_ptr);
			int unitType = getUnitTypeNative(native_ptr);
			double value = getCommissionValueNative(native_ptr);
			double minValue = getMinCommissionNative(native_ptr);
			mList.add(new O2GCommissionDescription(O2GCommissionStageCode.find(stage),
                    O2GCommissionUnitTypeCode.find(unitType), value, minValue));
		}
	}

	public int size() {
		return mList.size();
	}

	/**
	 * An index outside 0 to size() - 1 throws IndexOutOfBoundsException from the list.
	 */
	public O2GCommissionDescription get(int index) {
		return mList.get(index);
	}

	@Override
	public Iterator<O2GCommissionDescription> iterator() {
		return mList.iterator();
	}
}
