package com.velvotra;

/**
 * Represents info about trading session
 *
 */
public class O2GSessionDescriptor {
	private String mId;
	private String mName;
	private String mDescription;
	private boolean mIsRequiresPin;
	
	/**
	 * Constructor
	 */
	O2GSessionDescriptor(String id, String name, String description, boolean requiresPin) {
		mId = id;
		mName = name;
		mDescription = description;
		mIsRequiresPin = requiresPin;
	}
	
	/**
	 * Gets id
	 */
	public String getId() {
		return mId;
	}
	
	/**
	 * Gets name
	 */
	public String getName() {
		return mName;
	}
	
	/**
	 * Gets description
	 */
	public String getDescription() {
		return mDescription;
	}
	
	/**
	 * Is pin required
	 */
	public boolean isPinRequired() {
		return mIsRequiresPin;
	}
	
}
