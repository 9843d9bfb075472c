/*
 * Wraps a native value map, reached through the pointer kept by AO2GObject, as a tree of keyed
 * string, double, int and Boolean values with child maps. The setters, clear and clone pass the
 * pointer and the key's int code straight to native calls. Children are mirrored in a Java list
 * that the constructor fills once by walking the native children, and appendChild keeps up to
 * date. Child count, lookup and iteration answer from that list without calling native code.
 */
package com.velvotra;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Container for value items
 */
public class O2GValueMap extends AO2GObject implements Iterable<O2GValueMap>
{
	/**
     * Sets a string value.
     *
     * @param key
     * @param value
     */
		private static native void setStringNative(long pointer, int key, String value);
	/**
     * Sets a double value.
     *
     * @param key
     * @param value
     */
		private static native void setDoubleNative(long pointer, int key, double value);
	/**
     * Sets an int value.
     *
     * @param key
     * @param value
     */
		private static native void setIntNative(long pointer, int key, int value);
	/**
     * Sets a Boolean value.
     *
     * @param key
     * @param value
     */
		private static native void setBooleanNative(long pointer, int key, boolean value);
	/**
     * Returns a clone of the object.
     *
     * @return The clone of the object.
     */
		private static native long cloneNative(long pointer);
	/**
     * Clears the object.
     */
		private static native void clearNative(long pointer);
	/**
     * Returns count of the children.
     *
     * @return Count of the children.
     */
		private static native int getChildrenCountNative(long pointer);
	/**
     * Returns a child at a specified position.
     *
     * @param pos Position of the child.
     * @return The child at the specified position.
     */
		private static native long getChildNative(long pointer, int pos);
	/**
     * Appends a child to the object.
     *
     * @param child
     */
		private static native void appendChildNative(long pointer, long child);

	/**
	 * Java-side mirror of the native children in native order; getChild(i) relies on index i here
	 * matching native position i.
	 */
	private List<O2GValueMap> mList = new ArrayList<O2GValueMap>();

	O2GValueMap(long nativePointer)
	{
		super(nativePointer);
		// Builds the whole wrapper tree eagerly: each child goes through this same constructor,
		// which walks that child's own children, so a map with two children holding three each
		// yields nine wrappers including this one.
		int iListCount = getChildrenCountNative(getNativePointer());
		for(int i = 0; i < iListCount; i++)
		{
			long nativeMap = getChildNative(getNativePointer(), i);
			mList.add(new O2GValueMap(nativeMap));
		}
	}

	/**
	* Sets a string value.
	*
	* @param key The parameter to set.
	* @param value The new value.
	*/
	public void setString(O2GRequestParamsEnum key, String value)
	{
		// The enum is reduced to its int code for the native side; a null key throws
		// NullPointerException before any native call.
		setStringNative(getNativePointer(), key.getCode(), value);
	}

	/**
	 * Sets a double value.
	 *
	 * @param key The parameter to set.
	 * @param value The new value.
	 */
	public void setDouble(O2GRequestParamsEnum key, double value)
	{
		setDoubleNative(getNativePointer(), key.getCode(), value);
	}

	/**
	 * Sets an int value.
	 *
	 * @param key The parameter to set.
	 * @param value The new value.
	 */
	public void setInt(O2GRequestParamsEnum key, int value)
	{
		setIntNative(getNativePointer(), key.getCode(), value);
	}

	/**
	 * Sets a Boolean value.
	 *
	 * @param key The parameter to set.
	 * @param value The new value.
	 */
	public void setBoolean(O2GRequestParamsEnum key, boolean value)
	{
		setBooleanNative(getNativePointer(), key.getCode(), value);
	}

	/**
	 * Returns a clone of the object.
	 *
	 * @return The clone of the object.
	 */
	@Override
	public O2GValueMap clone()
	{
		// The native side makes the copy, and wrapping it through the constructor rebuilds the
		// child list from the copy's own children, so the clone gets new child wrappers rather
		// than this object's.
		long nativeClone = cloneNative(getNativePointer());
		return new O2GValueMap(nativeClone);
	}

	/**
	 * Clears the object.
	 */
	public void clear()
	{
		clearNative(getNativePointer());
		mList.clear();
	}

	/**
	 * Returns count of the children.
	 *
	 * @return Count of the children.
	 */
	public int getChildrenCount()
	{
		return mList.size();
	}

	/**
	 * Returns a child at a specified position.
	 *
	 * @param pos Position of the child.
	 * @return The child at the specified position.
	 */
	public O2GValueMap getChild(int pos)
	{
		// Positions outside 0 to size-1 throw IndexOutOfBoundsException from the list and never
		// reach native code.
		return mList.get(pos);
	}

	/**
	 * Appends a child to the object.
	 *
	 * @param child
	 */
	public void appendChild(O2GValueMap child)
	{
		// The Java list is appended first and the native map second, keeping the order the same on
		// both sides; the given wrapper object itself is stored, not a copy.
		mList.add(child);
		appendChildNative(getNativePointer(), child.getNativePointer());
	}

	@SuppressWarnings("NullableProblems")
	@Override
	public Iterator<O2GValueMap> iterator()
	{
		// Walks the mirrored list; calling appendChild during iteration makes this iterator throw
		// ConcurrentModificationException.
		return mList.iterator();
	}
}
