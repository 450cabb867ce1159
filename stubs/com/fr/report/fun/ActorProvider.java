package com.fr.report.fun;

import com.fr.report.stable.fun.Actor;

/**
 * Stand-in for the report engine's plug-in interface that gives actors.
 */
public interface ActorProvider {
    public Actor[] createActor();
}
