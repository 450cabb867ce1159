/*
 * An actor whose panel type is the fixed string write.
 */
package com.fr.stable;

import com.fr.report.stable.fun.Actor;

public class WriteActor implements Actor {
    public String panelType() {
        return "write";
    }
}
