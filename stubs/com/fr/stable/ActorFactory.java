package com.fr.stable;

import com.fr.report.stable.fun.Actor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the report engine's ActorFactory: the actors by panel type.
 */
public class ActorFactory {
    private static final Map<String, Actor> ACTORS = new ConcurrentHashMap<String, Actor>();

    public static void registerActor(String type, Actor actor) {
        ACTORS.put(type, actor);
    }

    public static Actor getActor(String type) {
        return ACTORS.get(type);
    }
}
