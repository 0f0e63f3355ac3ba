/*
 * Values shared across the mod.
 */
package com.fenveza.collective_common_neoforge.data;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Constants {

	public static final String MOD_ID = "collective";
	/**
	 * Named after the mod id; the config code logs file read and write failures here.
	 */
	public static final Logger LOG = LoggerFactory.getLogger(MOD_ID);
}
