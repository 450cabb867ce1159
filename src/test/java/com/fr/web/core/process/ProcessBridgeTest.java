/*
 * Exercises the ProcessProvider registered under ProcessProvider.TAG against tasks put into the
 * static ProcessManager. It covers lookups by task id, the toolbar built for a task, the check of
 * the request's user, and the merge of task and request parameters. WriteModule.start runs first
 * so that the marked class is registered before it is looked up. Task id 3 is never added, so
 * every call made with it shows the answer for an unknown task.
 */
package com.fr.web.core.process;

import com.fr.base.Parameter;
import com.fr.report.web.ToolBarManager;
import com.fr.stable.bridge.StableFactory;
import com.fr.web.core.ReportRepositoryDeal;
import com.fr.web.core.process.reportprocess.ProcessManager;
import com.fr.web.core.process.reportprocess.ProcessTask;
import com.fr.write.ProcessProvider;
import com.fr.write.module.WriteModule;
import org.junit.Test;

import javax.servlet.http.HttpServletRequest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

public class ProcessBridgeTest {

    /**
     * Builds a mocked request with the given remote user and parameter map, where getParameter
     * gives only each entry's first value, as the servlet API does for repeated names.
     */
    private HttpServletRequest request(String user, Map<String, String[]> parameters) {
        HttpServletRequest request = mock(HttpServletRequest.class);
        when(request.getRemoteUser()).thenReturn(user);
        when(request.getParameterMap()).thenReturn(parameters);
        for (Map.Entry<String, String[]> parameter : parameters.entrySet()) {
            when(request.getParameter(parameter.getKey())).thenReturn(parameter.getValue()[0]);
        }
        return request;
    }

    @Test
    public void answersForEachTaskByItsId() throws Exception {
        new WriteModule().start();
        ProcessProvider provider = (ProcessProvider) StableFactory.getMarkedClass(ProcessProvider.TAG).newInstance();
        Parameter[] parameters = {new Parameter("region", "north"), new Parameter("year", 2026)};
        // Judging by the asserts below, the arguments are id, name, sender, authority, state,
        // parameters and stash data.
        ProcessManager.addTask(new ProcessTask(1, "budget", "bob", "anna", 2, parameters, "stashed"));
        ProcessManager.addTask(new ProcessTask(2, "audit", "carl", "dora", 0, new Parameter[0], null));

        assertEquals(2, provider.getTaskState(1));
        assertEquals("audit", provider.getTaskName(2));
        assertEquals("carl", provider.getTaskSender(2));
        assertEquals("anna", provider.getTaskAuthority(1));
        assertArrayEquals(parameters, provider.getTaskParameters(1, null));
        assertEquals("stashed", provider.getStashData(null, 1));
        // For the unknown id 3, the state is -1, the authority is null, the parameters are an
        // empty array rather than null, and there is no toolbar.
        assertEquals(-1, provider.getTaskState(3));
        assertNull(provider.getTaskAuthority(3));
        assertEquals(0, provider.getTaskParameters(3, null).length);
        assertNull(provider.createDefaultReportProcessToolbar("800", 3));

        // Task 2 gets a toolbar for frame size 800 with the buttons stash and submit, in that
        // order.
        ToolBarManager toolbar = provider.createDefaultReportProcessToolbar("800", 2);
        assertArrayEquals(new String[]{"stash", "submit"}, toolbar.getButtonNames());
        ToolBarManager defaultToolbar = new ToolBarManager("800", "print");
        List<ToolBarManager> allToolbar = new ArrayList<ToolBarManager>();
        // For an unknown task, modifyToolbar returns false and adds nothing to the list. For task
        // 2 it returns true, puts the passed default toolbar first and then appends one with frame
        // size 800.
        assertFalse(provider.modifyToolbar(new ToolBarManager[]{defaultToolbar}, allToolbar, "800", 3));
        assertTrue(allToolbar.isEmpty());
        assertTrue(provider.modifyToolbar(new ToolBarManager[]{defaultToolbar}, allToolbar, "800", 2));
        assertEquals(defaultToolbar, allToolbar.get(0));
        assertEquals("800", allToolbar.get(1).getFrameSize());

        // Only the task's authority passes: anna for task 1, but not dora, who is task 2's
        // authority. No user passes for a task that does not exist.
        assertTrue(provider.isValidTaskUser(request("anna", Collections.<String, String[]>emptyMap()), 1));
        assertFalse(provider.isValidTaskUser(request("dora", Collections.<String, String[]>emptyMap()), 1));
        assertFalse(provider.isValidTaskUser(request("anna", Collections.<String, String[]>emptyMap()), 3));

        // task_id picks the task. The request's region, read as its first value south, replaces
        // the task's north, while year 2026 comes only from the task.
        Map<String, String[]> requestParameters = new HashMap<String, String[]>();
        requestParameters.put("task_id", new String[]{"1"});
        requestParameters.put("region", new String[]{"south", "west"});
        HttpServletRequest request = request("anna", requestParameters);
        Map<String, Object> mixed = provider.mixProcessParameters(request, new ReportRepositoryDeal(request, null));
        assertEquals("south", mixed.get("region"));
        assertEquals(2026, mixed.get("year"));
        // With an unknown task, the result holds two entries, as many as the request's own
        // parameters, task_id and region.
        requestParameters.put("task_id", new String[]{"3"});
        request = request("anna", requestParameters);
        assertEquals(2, provider.mixProcessParameters(request, new ReportRepositoryDeal(request, null)).size());
    }
}
