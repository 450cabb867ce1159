/*
 * Answers by looking the id up in ProcessManager's in-memory task table. When no task has that id,
 * the getters answer -1 for the state, null for the name, sender, authority and stash data, and an
 * empty parameter array. The toolbar methods and the parameter merge build on the same lookups.
 */
package com.fr.web.core.process;

import com.fr.base.Parameter;
import com.fr.report.web.ToolBarManager;
import com.fr.stable.web.Repository;
import com.fr.web.core.process.reportprocess.ProcessManager;
import com.fr.web.core.process.reportprocess.ProcessTask;
import com.fr.write.ProcessProvider;
import org.apache.commons.lang3.math.NumberUtils;

import javax.servlet.http.HttpServletRequest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers the process task calls from the tasks that ProcessManager keeps.
 */
public class ProcessBridge implements ProcessProvider {

    public int getTaskState(long process_id) {
        ProcessTask task = ProcessManager.getTask(process_id);
        return task == null ? -1 : task.getState();
    }

    public String getTaskName(long process_id) {
        ProcessTask task = ProcessManager.getTask(process_id);
        return task == null ? null : task.getName();
    }

    public Object getTaskSender(long process_id) {
        ProcessTask task = ProcessManager.getTask(process_id);
        return task == null ? null : task.getSender();
    }

    public String getTaskAuthority(long process_id) {
        ProcessTask task = ProcessManager.getTask(process_id);
        return task == null ? null : task.getAuthority();
    }

    public Parameter[] getTaskParameters(long process_id, Repository repository) {
        ProcessTask task = ProcessManager.getTask(process_id);
        return task == null ? new Parameter[0] : task.getParameters();
    }

    public ToolBarManager createDefaultReportProcessToolbar(String frameSize, long task_id) {
        // Made only for a known task, from the frame size and the names stash and submit.
        return ProcessManager.getTask(task_id) == null ? null : new ToolBarManager(frameSize, "stash", "submit");
    }

    /**
     * With no task, the list is left untouched and false comes back; otherwise the defaults go in
     * first and the task's toolbar last.
     */
    public boolean modifyToolbar(ToolBarManager[] defaultToolbars, List<ToolBarManager> allToolbar, String frameSize, long task_id) {
        ToolBarManager taskToolbar = createDefaultReportProcessToolbar(frameSize, task_id);
        if (taskToolbar == null) {
            return false;
        }
        allToolbar.addAll(Arrays.asList(defaultToolbars));
        allToolbar.add(taskToolbar);
        return true;
    }

    public boolean isValidTaskUser(HttpServletRequest req, long task_id) {
        ProcessTask task = ProcessManager.getTask(task_id);
        // False for an unknown task; otherwise the task's authority must equal the request's
        // remote user exactly.
        return task != null && task.getAuthority().equals(req.getRemoteUser());
    }

    public String getStashData(Repository repository, long task_id) {
        ProcessTask task = ProcessManager.getTask(task_id);
        return task == null ? null : task.getStashData();
    }

    /**
     * Task parameters go in first and request parameters overwrite them, each request parameter
     * keeping only its first value. With task region=north and a request of
     * region=south&region=east, region becomes south. A missing or non-numeric task_id becomes -1.
     */
    public Map<String, Object> mixProcessParameters(HttpServletRequest req, Repository repository) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        long taskId = NumberUtils.toLong(repository.getHTTPRequestParameter("task_id"), -1);
        for (Parameter parameter : getTaskParameters(taskId, repository)) {
            parameters.put(parameter.getName(), parameter.getValue());
        }
        for (Map.Entry<String, String[]> requestParameter : req.getParameterMap().entrySet()) {
            parameters.put(requestParameter.getKey(), requestParameter.getValue()[0]);
        }
        return parameters;
    }
}
