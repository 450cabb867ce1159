/*
 * A checked failure of a write, carrying a message and a cause.
 */
package com.fr.write;

public class WriteException extends Exception {
    public WriteException(String message, Throwable cause) {
        super(message, cause);
    }
}
