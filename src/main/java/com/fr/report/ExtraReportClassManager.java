/*
 * Loads the report engine's plugin extension classes named in report.xml and keeps one configured
 * instance per extension point. getInstance builds a single cached instance and calls the
 * inherited readXMLFile. readXML sorts each child tag by name, either directly or through
 * readIORelated and readCellRelated, and hands its class attribute to a setter or adder. Each of
 * those creates the class by reflection with its no-argument constructor and then either replaces
 * a single field or appends to a collection that is created when first needed. A listener
 * registered when the class loads clears the cache on environment changes, so the next getInstance
 * reads the file again.
 */
package com.fr.report;

import com.fr.base.FRContext;
import com.fr.file.XMLFileManager;
import com.fr.general.FRLogger;
import com.fr.general.GeneralContext;
import com.fr.general.GeneralUtils;
import com.fr.report.fun.ActorProvider;
import com.fr.report.fun.CellTooltipProcessor;
import com.fr.report.fun.CellValueProcessor;
import com.fr.report.fun.ExcelExportAppProvider;
import com.fr.report.fun.ExcelImportProcessor;
import com.fr.report.fun.ExportEncodeProvider;
import com.fr.report.fun.ExportExtensionProcessor;
import com.fr.report.fun.ExportOperateProvider;
import com.fr.report.fun.ExportRegInfoProcessor;
import com.fr.report.fun.ExtensionButtonProvider;
import com.fr.report.fun.PageCalObjectProcessor;
import com.fr.report.fun.ReportDelimiterProcessor;
import com.fr.report.fun.ReportPretreatmentProcessor;
import com.fr.report.fun.ScheduleTemplateModifyProvider;
import com.fr.report.stable.fun.Actor;
import com.fr.stable.ActorFactory;
import com.fr.stable.ArrayUtils;
import com.fr.stable.EnvChangedListener;
import com.fr.stable.StringUtils;
import com.fr.stable.fun.CssFileHandler;
import com.fr.stable.fun.JavaScriptFileHandler;
import com.fr.stable.fun.WebFileHandler;
import com.fr.stable.plugin.ExtraReportClassManagerProvider;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 系统自定义的需要操作部分类管理
 * 添加的带拓展的类一定要是java类型的，不能是freemaker等等这种脚本
 */
public class ExtraReportClassManager extends XMLFileManager implements ExtraReportClassManagerProvider {

    private static final String XML_TAG = "ExtraReportClassManager";


    static {
        // Registered in a static block so the reset hook is in place from the first use of the
        // class, before any instance exists.
        GeneralContext.addEnvChangedListener(new EnvChangedListener() {
            public void envChanged() {
                ExtraReportClassManager.envChanged();
            }
        });
    }

    /**
     * Cached singleton. It is null before the first getInstance and after each envChanged. Both
     * methods lock on the class, so a reset cannot interleave with creation.
     */
    private static ExtraReportClassManager reportClassManager;

    //begin: 以下的类一定要是java类型的，不能是freemaker等等这种脚本
    private ExcelImportProcessor excelImportProcessor = null;
    private ReportPretreatmentProcessor reportPretreatmentProcessor; //预处理
    /**
     * Null until the first non-blank addExportBtnProvider. The getter turns null into an empty
     * array, so callers never see null.
     */
    private List<ExtensionButtonProvider> exportBtnProviders; //扩展导出按钮
    private ExportRegInfoProcessor exportRegInfoProcessor = null; //注册信息
    /**
     * Holds resolved file paths, not handler objects, each possibly carrying an "?encode=" suffix.
     * As a set, it collapses identical paths contributed by different handlers.
     */
    private Set<String> javaScriptFileHandlers = null; //js文件
    private Set<String> cssFileHandlers = null;//css文件
    private ScheduleTemplateModifyProvider scheduleTemplateModifyProvider = null;
    private ExportEncodeProvider csvExportEncodeProvider = null; //csv导出的编码
    private CellTooltipProcessor cellTooltipProcessor;
    private ExportExtensionProcessor exportExtensionProcessor = null;
    private List<ExportOperateProvider> exportOperateProviders = null;
    /**
     * A HashSet removes duplicates only if the provider class overrides equals and hashCode;
     * otherwise every tag adds a distinct instance.
     */
    private Set<ExcelExportAppProvider> excelExportAppProviders = null;
    private PageCalObjectProcessor pageCalObjectProcessor = null;
    private ReportDelimiterProcessor reportDelimiterProcessor = null;
    private CellValueProcessor cellValueProcessor = null;
    //end



    public static synchronized ExtraReportClassManager getInstance() {
        // The check runs under the class lock, so concurrent first callers get one shared
        // instance. The file is read before the lock is released, so no caller receives an
        // unloaded manager.
        if (reportClassManager == null) {
            reportClassManager = new ExtraReportClassManager();
            reportClassManager.readXMLFile();
        }
        return reportClassManager;
    }

    private static synchronized void envChanged() {
        // Only the reference is dropped. Code still holding the old instance keeps using it, and
        // Actor registrations made in ActorFactory during the old load are left in place.
        reportClassManager = null;
    }

    public String fileName() {
        // Name of the configuration file that the inherited XMLFileManager loading reads.
        return "report.xml";
    }


    public CellValueProcessor getCellValueProcessor() {
        return cellValueProcessor;
    }

    /**
     * Blank names leave the current processor untouched. Any failure keeps the previous value and
     * logs only the class name at info level. Causes include a missing class, a missing public
     * no-argument constructor, or a class that is not a CellValueProcessor, which raises a
     * ClassCastException.
     */
    public void setCellValueProcessor(String className) {
        if (StringUtils.isNotBlank(className)) {
            try {
                this.cellValueProcessor = (CellValueProcessor) GeneralUtils.classForName(className).newInstance();
            } catch (Exception e) {
                FRLogger.getLogger().info("error to load:" + className);
            }
        }
    }

    /**
     * Unlike the other setters, this resolves the name with Class.forName, so it uses this class's
     * own loader. Nothing is stored; each Actor from createActor is registered in ActorFactory
     * under its panelType in array order. A null array throws inside the try and is logged.
     */
    public void setActorProvider(String className) {
        if (StringUtils.isNotBlank(className)) {
            try {
                ActorProvider actorProvider = (ActorProvider) Class.forName(className).newInstance();
                Actor[] actors = actorProvider.createActor();
                for (Actor actor : actors) {
                    ActorFactory.registerActor(actor.panelType(), actor);
                }

            } catch (Exception e) {
                FRLogger.getLogger().error(e.getMessage());
            }
        }
    }

    /**
     * Handles one WebActor tag: it registers a single Actor directly, without going through a
     * provider.
     */
    private void addActor(String className) {
        if (StringUtils.isNotBlank(className)) {
            try {
                Actor actor = (Actor) Class.forName(className).newInstance();
                ActorFactory.registerActor(actor.panelType(), actor);
            } catch (Exception e) {
                FRLogger.getLogger().error(e.getMessage());
            }
        }
    }

    public ExcelImportProcessor getExcelImportProcessor() {
        return excelImportProcessor;
    }

    /**
     * Same pattern as the other single-value setters: blank means no change, a failure keeps the
     * prior instance, and the stack trace is logged. Several ExcelImportProcessor tags mean the
     * last one that loads wins.
     */
    public void setExcelImportProcessor(String className) {
        if (StringUtils.isNotBlank(className)) {
            try {
                this.excelImportProcessor = (ExcelImportProcessor) GeneralUtils.classForName(className).newInstance();
            } catch (Exception e) {
                FRLogger.getLogger().error(e.getMessage(), e);
            }
        }
    }

    public ExportRegInfoProcessor getExportRegInfoProcessor() {
        return exportRegInfoProcessor;
    }

    public void setExportRegInfoProcessor(String className) {
        if (StringUtils.isNotBlank(className)) {
            try {
                this.exportRegInfoProcessor = (ExportRegInfoProcessor) GeneralUtils.classForName(className).newInstance();
            } catch (Exception e) {
                FRLogger.getLogger().error(e.getMessage(), e);
            }
        }
    }

    public ReportPretreatmentProcessor getReportPretreatmentProcessor() {
        return reportPretreatmentProcessor;
    }

    public void setReportPretreatmentProcessor(String className) {
        if (StringUtils.isNotBlank(className)) {
            try {
                this.reportPretreatmentProcessor = (ReportPretreatmentProcessor) GeneralUtils.classForName(className).newInstance();
            } catch (Exception e) {
                FRLogger.getLogger().error(e.getMessage(), e);
            }
        }
    }

    public PageCalObjectProcessor getPageCalObjectProcessor() {
        return this.pageCalObjectProcessor;
    }

    public void setPageCalObjectProcessor(String className) {
        if (StringUtils.isNotBlank(className)) {
            try {
                this.pageCalObjectProcessor = (PageCalObjectProcessor) GeneralUtils.classForName(className).newInstance();
            } catch (Exception e) {
                FRLogger.getLogger().error(e.getMessage(), e);
            }
        }
    }

    public ScheduleTemplateModifyProvider getScheduleTemplateModifyProvider() {
        return scheduleTemplateModifyProvider;
    }

    public void setScheduleTemplateModifyProvider(String className) {
        if (StringUtils.isNotBlank(className)) {
            try {
                this.scheduleTemplateModifyProvider = (ScheduleTemplateModifyProvider) GeneralUtils.classForName(className).newInstance();
            } catch (Exception e) {
                FRLogger.getLogger().error(e.getMessage(), e);
            }
        }
    }

    public ExportEncodeProvider getCsvExportEncodeProvider() {
        return csvExportEncodeProvider;
    }

    public void setCsvExportEncodeProvider(String className) {
        if (StringUtils.isNotBlank(className)) {
            try {
                this.csvExportEncodeProvider = (ExportEncodeProvider) GeneralUtils.classForName(className).newInstance();
            } catch (Exception e) {
                FRLogger.getLogger().error(e.getMessage(), e);
            }
        }
    }

    public ExtensionButtonProvider[] getExportBtnProviders() {
        if (exportBtnProviders == null) {
            return new ExtensionButtonProvider[0];
        }
        // Returns a fresh copy in insertion order, so callers that change the array do not affect
        // the stored list.
        return exportBtnProviders.toArray(new ExtensionButtonProvider[exportBtnProviders.size()]);
    }

    public void addExportBtnProvider(String className) {
        if (StringUtils.isNotBlank(className)) {
            // The list is created before the load is attempted. A failed load therefore still
            // leaves an empty, non-null list.
            if (exportBtnProviders == null) {
                exportBtnProviders = new ArrayList<ExtensionButtonProvider>();
            }
            try {
                ExtensionButtonProvider extensionButtonProvider = (ExtensionButtonProvider) GeneralUtils.classForName(className).newInstance();
                // contains relies on equals. Without an override, two tags naming the same class
                // produce two separate providers.
                if (!exportBtnProviders.contains(extensionButtonProvider)) {
                    exportBtnProviders.add(extensionButtonProvider);
                }
            } catch (Exception e) {
                FRContext.getLogger().error(e.getMessage(), e);
            }
        }
    }

    public String[] getJavaScriptFiles() {
        if (javaScriptFileHandlers == null) {
            return ArrayUtils.EMPTY_STRING_ARRAY;
        }
        return javaScriptFileHandlers.toArray(new String[javaScriptFileHandlers.size()]);
    }

    private void addJavaScriptFileHandler(String className) {
        if (StringUtils.isNotBlank(className)) {
            try {
                if (javaScriptFileHandlers == null) {
                    javaScriptFileHandlers = new HashSet<String>();
                }
                // The handler is used only to collect its paths and is then discarded; only the
                // strings are kept.
                JavaScriptFileHandler javaScriptFileHandler = (JavaScriptFileHandler) GeneralUtils.classForName(className).newInstance();
                String[] paths = javaScriptFileHandler.pathsForFiles();
                // If pathsForFiles returns null, the loop throws and the exception is logged
                // below. Paths added before a failure stay in the set.
                for (String filePath : paths) {
                    filePath = fixEncodeFilePath(javaScriptFileHandler, filePath);
                    javaScriptFileHandlers.add(filePath);
                }
            } catch (Exception e) {
                FRLogger.getLogger().error(e.getMessage(), e);
            }
        }
    }

    public String[] getCssFiles() {
        if (cssFileHandlers == null) {
            return ArrayUtils.EMPTY_STRING_ARRAY;
        }
        return cssFileHandlers.toArray(new String[cssFileHandlers.size()]);
    }

    private void addCssFileHandler(String className) {
        if (StringUtils.isNotBlank(className)) {
            try {
                if (cssFileHandlers == null) {
                    cssFileHandlers = new HashSet<String>();
                }
                CssFileHandler cssFileHandler = (CssFileHandler) GeneralUtils.classForName(className).newInstance();
                String[] paths = cssFileHandler.pathsForFiles();
                for (String filePath : paths) {
                    filePath = fixEncodeFilePath(cssFileHandler, filePath);
                    cssFileHandlers.add(filePath);
                }
            } catch (Exception e) {
                FRLogger.getLogger().error(e.getMessage(), e);
            }
        }
    }

    /**
     * Adds the handler's encoding as a query parameter. For example, path "/plugin/a.js" with
     * encode "UTF-8" becomes "/plugin/a.js?encode=UTF-8". An empty encoding leaves the path
     * unchanged.
     */
    private String fixEncodeFilePath(WebFileHandler webFileHandler, String filePath) {
        String encode = webFileHandler.encode();
        if (StringUtils.isNotEmpty(encode)) {
            filePath += "?encode=" + encode;
        }
        return filePath;
    }

    public CellTooltipProcessor getCellTooltipProcessor() {
        return cellTooltipProcessor;
    }

    public void setCellTooltipProcessor(String className) {
        if (StringUtils.isNotBlank(className)) {
            try {
                this.cellTooltipProcessor = (CellTooltipProcessor) GeneralUtils.classForName(className).newInstance();
            } catch (Exception e) {
                // Any exception, including a cast to the wrong type, is logged as "class not
                // found". No stack trace is kept.
                FRLogger.getLogger().error("class not found:" + className);
            }
        }
    }

    public ReportDelimiterProcessor getReportDelimiterProcessor() {
        return reportDelimiterProcessor;
    }

    public void setReportDelimiterProcessor(String className) {
        if (StringUtils.isNotBlank(className)) {
            try {
                this.reportDelimiterProcessor = (ReportDelimiterProcessor) GeneralUtils.classForName(className).newInstance();
            } catch (Exception e) {
                FRLogger.getLogger().error(e.getMessage(), e);
            }
        }
    }

    public ExportExtensionProcessor getExportExtensionProcessor() {
        return exportExtensionProcessor;
    }

    public void setExportExtensionProcessor(String className) {
        if (StringUtils.isNotBlank(className)) {
            try {
                this.exportExtensionProcessor = (ExportExtensionProcessor) GeneralUtils.classForName(className).newInstance();
            } catch (Exception e) {
                FRLogger.getLogger().error("class not found:" + className);
            }
        }
    }

    /**
     * Null becomes an empty array. Otherwise the array is a copy in the order the tags were read.
     */
    public  ExportOperateProvider[] getExportOperateProviders(){
        if(exportOperateProviders == null){
            return new ExportOperateProvider[0];
        }
        return exportOperateProviders.toArray(new ExportOperateProvider[exportOperateProviders.size()]);
    }

     public void addExportOperateProvider(String className) {
        if (StringUtils.isNotBlank(className)) {
            if(exportOperateProviders == null){
                exportOperateProviders = new ArrayList<ExportOperateProvider>();
            }
            try {
                // The list allows duplicates, so each ExportOperateProvider tag adds another
                // instance, including repeats of the same class.
                exportOperateProviders.add((ExportOperateProvider) GeneralUtils.classForName(className).newInstance());
            } catch (Exception e) {
                FRLogger.getLogger().error("class not found:" + className);
            }
        }
    }


    /**
     * The backing set is a HashSet, so the array order does not match the file order.
     */
    public  ExcelExportAppProvider[] getExcelExportAppProviders(){
         if(excelExportAppProviders == null) {
             return new ExcelExportAppProvider[0];
         }
        return excelExportAppProviders.toArray(new ExcelExportAppProvider[excelExportAppProviders.size()]);
    }

     public void addExcelExportAppProvider(String className) {
        if (StringUtils.isNotBlank(className)) {
            if(excelExportAppProviders == null){
                excelExportAppProviders = new HashSet<ExcelExportAppProvider>();
            }
            try {
                excelExportAppProviders.add((ExcelExportAppProvider) GeneralUtils.classForName(className).newInstance());
            } catch (Exception e) {
                FRLogger.getLogger().error("class not found:" + className);
            }
        }
    }

    public void readXML(XMLableReader reader) {
        // Passes null so that tag names are not recorded.
        readXML(reader, null);
    }

    public void readXML(XMLableReader reader, List<String> iterated) {
        // Only child nodes are handled; other reader positions fall through with no effect.
        if (reader.isChildNode()) {
            String tagName = reader.getTagName();
            if (iterated != null) {
                // The tag is recorded before dispatch, so unrecognised tags and tags whose class
                // fails to load are still listed.
                iterated.add(tagName);
            }
            if (tagName.equals("ActorProvider")) {
                String className = reader.getAttrAsString("class", StringUtils.EMPTY);
                setActorProvider(className);
            } else if (tagName.equals("WebActor")) {
                String className = reader.getAttrAsString("class", StringUtils.EMPTY);
                addActor(className);
            } else if (tagName.equals("ReportPretreatmentProcessor")) {
                String className = reader.getAttrAsString("class", StringUtils.EMPTY);
                setReportPretreatmentProcessor(className);
            } else if (tagName.equals("ScheduleTemplateModifyProvider")) {
                String className = reader.getAttrAsString("class", StringUtils.EMPTY);
                setScheduleTemplateModifyProvider(className);
            } else if (tagName.equals("ReportDelimiterProcessor")) {
                String className = reader.getAttrAsString("class", StringUtils.EMPTY);
                setReportDelimiterProcessor(className);
            } else {
                // Both helpers run for every unmatched tag. Their tag names do not overlap, so at
                // most one acts, and a tag neither knows is silently ignored.
                readIORelated(reader, tagName);
                readCellRelated(reader, tagName);
            }
        }
    }

    private void readCellRelated(XMLableReader reader, String tagName) {
        if (tagName.equals("CellTooltipProcessor")) {
            String className = reader.getAttrAsString("class", StringUtils.EMPTY);
            setCellTooltipProcessor(className);
        } else if (tagName.equals("PageCalObjectProcessor")) {
            String className = reader.getAttrAsString("class", StringUtils.EMPTY);
            setPageCalObjectProcessor(className);
        } else if (tagName.equals("CellValueProcessor")) {
            String className = reader.getAttrAsString("class", StringUtils.EMPTY);
            setCellValueProcessor(className);
        }
    }

    private void readIORelated(XMLableReader reader, String tagName) {
        if (tagName.equals("ExcelImportProcessor")) {
            String className = reader.getAttrAsString("class", StringUtils.EMPTY);
            setExcelImportProcessor(className);
        } else if (tagName.equals("ExtensionButtonProvider")) {
            String className = reader.getAttrAsString("class", StringUtils.EMPTY);
            addExportBtnProvider(className);
        } else if (tagName.equals("ExportRegInfoProcessor")) {
            String className = reader.getAttrAsString("class", StringUtils.EMPTY);
            setExportRegInfoProcessor(className);
        } else if (tagName.equals("JavaScriptFileHandler")) {
            String className = reader.getAttrAsString("class", StringUtils.EMPTY);
            addJavaScriptFileHandler(className);
        } else if (tagName.equals("CssFileHandler")) {
            String className = reader.getAttrAsString("class", StringUtils.EMPTY);
            addCssFileHandler(className);
        } else if (tagName.equals("CsvExportEncode")) {
            readCsvExportEncode(reader);
        } else if (tagName.equals("ExportExtensionProcessor")) {
            String className = reader.getAttrAsString("class", StringUtils.EMPTY);
            setExportExtensionProcessor(className);
        } else if(tagName.equals("ExportOperateProvider")){
             String className = reader.getAttrAsString("class", StringUtils.EMPTY);
            addExportOperateProvider(className);
        }else if(tagName.equals("ExcelExportAppProvider")){
             String className = reader.getAttrAsString("class", StringUtils.EMPTY);
            addExcelExportAppProvider(className);
        }
    }

    /**
     * Reads the class and the csvcharset attribute from the same CsvExportEncode tag.
     */
    private void readCsvExportEncode(XMLableReader reader) {
        String className = reader.getAttrAsString("class", StringUtils.EMPTY);
        setCsvExportEncodeProvider(className);
        // The null check covers a blank or failed class on the first such tag. If an earlier tag
        // already set a provider and this one fails, the charset is applied to that earlier
        // instance. A missing csvcharset passes an empty string.
        if (csvExportEncodeProvider != null) {
            String charset = reader.getAttrAsString("csvcharset", StringUtils.EMPTY);
            csvExportEncodeProvider.setCsvCharSet(charset);
        }
    }

    /**
     * Writes nothing. Saving through this manager adds no content, and report.xml is only read
     * here.
     */
    public void writeXML(XMLPrintWriter writer) {
    }
}
