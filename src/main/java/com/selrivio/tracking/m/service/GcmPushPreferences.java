/*
 * Holds shared strings; REGISTRATION_COMPLETE is the action of the local broadcast sent after
 * token handling.
 */
package com.selrivio.tracking.m.service;

public class GcmPushPreferences {

	public static final String REGISTRATION_COMPLETE = "registrationComplete";

	public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
}
