package com.fr.stable;

/**
 * Stand-in for the report engine's StringUtils, handing on to commons-lang3.
 */
public class StringUtils extends org.apache.commons.lang3.StringUtils {
}
