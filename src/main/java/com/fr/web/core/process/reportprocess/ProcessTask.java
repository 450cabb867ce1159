/*
 * An immutable record of one process task, set once by its constructor and read by ProcessBridge
 * through the getters; ProcessManager files it under getId.
 */
package com.fr.web.core.process.reportprocess;

import com.fr.base.Parameter;

/**
 * A process task in progress: what ProcessProvider answers about it.
 */
public class ProcessTask {
    private final long id;
    private final String name;
    private final Object sender;
    private final String authority;
    private final int state;
    private final Parameter[] parameters;
    private final String stashData;

    /**
     * Every argument is stored as given, null included.
     */
    public ProcessTask(long id, String name, Object sender, String authority, int state, Parameter[] parameters, String stashData) {
        this.id = id;
        this.name = name;
        this.sender = sender;
        this.authority = authority;
        this.state = state;
        this.parameters = parameters;
        this.stashData = stashData;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Object getSender() {
        return sender;
    }

    public String getAuthority() {
        return authority;
    }

    public int getState() {
        return state;
    }

    /**
     * Hands out the stored array itself, so changes made by a caller show in the task.
     */
    public Parameter[] getParameters() {
        return parameters;
    }

    public String getStashData() {
        return stashData;
    }
}
