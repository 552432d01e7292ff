/*
 * Holds the store link constant that PlugIn opens for installing another app.
 */
package com.melrabex.common;

public class Config {
	
	public static final String SAYHI_LINK="market://details?id=com.unearby.sayhi&referrer=utm_source%3DTextEmoji%26utm_medium%3Dapp%26utm_campaign%3Dproduct";
	
}
