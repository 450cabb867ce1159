package com.fr.web.core.process.reportprocess;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the process tasks in progress, in memory, by task id.
 */
public class ProcessManager {
    /**
     * A concurrent map, so tasks can be added and looked up from different request threads.
     */
    private static final Map<Long, ProcessTask> TASKS = new ConcurrentHashMap<Long, ProcessTask>();

    /**
     * A task whose id is already kept replaces the earlier one.
     */
    public static void addTask(ProcessTask task) {
        TASKS.put(task.getId(), task);
    }

    public static ProcessTask getTask(long taskId) {
        return TASKS.get(taskId);
    }

    /**
     * Drops every task; later lookups return null.
     */
    public static void stop() {
        TASKS.clear();
    }
}
