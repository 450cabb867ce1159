/*
 * Declares a lazily executed job that answers queries about a write process task by its numeric
 * id, covering its status, parameters, toolbars, user check and stashed data. It also merges
 * process parameters drawn from an HTTP request and a repository into one map.
 */
package com.fr.write;

import com.fr.base.Parameter;
import com.fr.data.load.LazyExecutionJob;
import com.fr.report.web.ToolBarManager;
import com.fr.stable.web.Repository;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 填报大数据处理插件接口，为过程中状态数据按task_id为主键保存
 **/
public interface ProcessProvider extends LazyExecutionJob {
    /**
     * WriteModule registers ProcessBridge with StableFactory under this key, so the key and that
     * registration must stay in step.
     */
    public static final String TAG = "processBridge";

    public int getTaskState(long process_id);

    public String getTaskName(long process_id);

    public Object getTaskSender(long process_id);

    public String getTaskAuthority(long process_id);

    public Parameter[] getTaskParameters(long process_id, Repository repository);

    public ToolBarManager createDefaultReportProcessToolbar(String frameSize, long task_id);

    public boolean modifyToolbar(ToolBarManager[] defaultToolbars, List<ToolBarManager> allToolbar, String frameSize, long task_id);

    public boolean isValidTaskUser(HttpServletRequest req, long task_id);

    public String getStashData(Repository repository, long task_id);

    public Map<String, Object> mixProcessParameters(HttpServletRequest req, Repository repository);
}
