package com.fr.stable;

/**
 * Stand-in for the report engine's ArrayUtils, handing on to commons-lang3.
 */
public class ArrayUtils extends org.apache.commons.lang3.ArrayUtils {
}
