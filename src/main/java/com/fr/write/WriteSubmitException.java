/*
 * The write failure that ReportWriteAttr.submit throws when a verifier or visitor fails.
 */
package com.fr.write;

public class WriteSubmitException extends WriteException {
    public WriteSubmitException(String message, Throwable cause) {
        super(message, cause);
    }
}
