/*
 * A static, thread-safe registry of submit processes keyed by task id. Adding a second process
 * with the same id replaces the first, and stop empties the registry.
 */
package com.fr.write.web.excel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the Excel submit tasks by task id.
 */
public class ExcelSubmitManager {
    private static final Map<Long, SubmitProcess> SUBMIT_PROCESSES = new ConcurrentHashMap<Long, SubmitProcess>();

    public static void addSubmitProcess(SubmitProcess submitProcess) {
        SUBMIT_PROCESSES.put(submitProcess.getTaskId(), submitProcess);
    }

    public static SubmitProcess getSubmitProcess(long taskId) {
        return SUBMIT_PROCESSES.get(taskId);
    }

    public static void stop() {
        SUBMIT_PROCESSES.clear();
    }
}
