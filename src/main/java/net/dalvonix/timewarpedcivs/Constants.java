/*
 * Holds the mod's identifier, its display name and a shared SLF4J logger named after the display
 * name.
 */
package net.dalvonix.timewarpedcivs;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Constants {

    public static final String MOD_ID = "timewarpedcivs";
    public static final String MOD_NAME = "Time Warped Civilizations";
    public static final Logger LOG = LoggerFactory.getLogger(MOD_NAME);

}
