package com.fr.write.cal;

/**
 * Stand-in for the write calculator that WriteModule registers by class; no line of this
 * library calls a member of it.
 */
public class WB {
}
