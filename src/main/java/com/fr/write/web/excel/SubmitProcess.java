/*
 * Holds the state of one submit task: its id, the write and template workbooks, a numeric stage
 * from the nested STATE codes and a handling timestamp. It also keeps an optional file path and an
 * iD object that is queried for a percent. Construction sets the stage to imported, stamps the
 * time and creates a fresh iD. Setters let callers move the stage and swap books, and finalization
 * deletes any file at the recorded path.
 */
package com.fr.write.web.excel;

import com.fr.main.TemplateWorkBook;
import com.fr.main.workbook.WriteWorkBook;
import com.fr.stable.StableUtils;
import com.fr.web.core.A.iD;

import java.io.File;

public class SubmitProcess {
    /**
     * Stage codes run from -1 for not initialized up to 4 for submitted, and getProcessStateString
     * maps each code to a label.
     */
    public static class STATE{
        public static final int STATE_UN_INIT = -1;
        public static final int STATE_PROCESSING = 0;
        public static final int STATE_IMPORTED = 1;
        public static final int STATE_VARIFY_SUCCESS = 2;
        public static final int STATE_VARIFY_FAIL = 3;
        public static final int STATE_SUBMITED = 4;
    }

    private long taskId = -1;
    private WriteWorkBook book = null;
    private TemplateWorkBook template = null;
    /**
     * The only constructor overwrites it with STATE_IMPORTED.
     */
    private int processState = STATE.STATE_UN_INIT;
    /**
     * Milliseconds since the epoch, taken at construction and replaceable through setDealTime.
     */
    private long dealTime = -1;
    /**
     * Null until setFilePath is called; finalize deletes the file at this path and then clears it.
     */
    private String filePath = null;
    private iD processPercent;

    public SubmitProcess(long id,WriteWorkBook book,TemplateWorkBook template){
        this.taskId = id;
        this.book = book;
        this.template = template;
        this.processState = STATE.STATE_IMPORTED;
        this.dealTime = System.currentTimeMillis();
        this.processPercent = new iD();
    }

    public WriteWorkBook getBook(){
        return book;
    }

    public void setBook(WriteWorkBook book){
        this.book = book;
    }

    public int getProcessState(){
        return processState;
    }

    public long getTaskId(){
        return taskId;
    }

    /**
     * Any code outside -1 to 3 reaches the final branch, so a stored 7 prints SUBMITED just as 4
     * does.
     */
    public String getProcessStateString(){
        if(processState == STATE.STATE_UN_INIT){
            return "UN INIT";
        }else if(processState == STATE.STATE_PROCESSING){
            return "PROCESSING";
        }else if(processState == STATE.STATE_IMPORTED){
            return "IMPORTED";
        }else if(processState == STATE.STATE_VARIFY_SUCCESS){
            return "VARIFY SUCCESS";
        }else if(processState == STATE.STATE_VARIFY_FAIL){
            return "VARIFY FAIL";
        }else {
            return "SUBMITED";
        }
    }

    /**
     * No range check is made; any int is stored.
     */
    public void setProcessState(int processState){
        this.processState = processState;
    }

    public long getDealTime(){
        return dealTime;
    }

    public void setDealTime(long dealTime){
        this.dealTime = dealTime;
    }

    public String getFilePath(){
        return this.filePath;
    }

    public void setFilePath(String filePath){
        this.filePath = filePath;
    }

    public TemplateWorkBook getTemplate(){
        return this.template;
    }

    public void setTemplate(TemplateWorkBook template){
        this.template = template;
    }

    public iD getProcessPercent(){
        return this.processPercent;
    }

    public int getPercent(){
        // processPercent is assigned only in the constructor and has no setter, so it is never
        // null here.
        return this.processPercent.C();
    }

    protected void finalize() throws Throwable{
        synchronized (this){
            if(this.filePath != null) {
                // A null path skips deletion; if deletion throws, the exception is swallowed and
                // filePath keeps its value.
                try {
                    StableUtils.deleteFile(new File(filePath));
                    this.filePath = null;
                } catch (Exception e) {
                    //do nothing
                }
            }
        }
    }
}
