/*
 * Plugs the report write feature into the module system. It adds five services to the base
 * module's list and appends its own JavaScript files to the base lists for the web client and for
 * web unit tests. On start it registers a write actor, the XML description for report write
 * attributes and a set of marked classes keyed by name. On stop it shuts down the Excel submit
 * manager and the process manager.
 */
package com.fr.write.module;

import com.fr.general.Inter;
import com.fr.module.BaseModule;
import com.fr.report.write.BuiltInSQLSubmiter;
import com.fr.report.write.ReportWriteAttr;
import com.fr.report.write.ValueVerifier;
import com.fr.report.write.WClassSubmiter;
import com.fr.report.write.WClassVerifier;
import com.fr.stable.ActorFactory;
import com.fr.stable.ArrayUtils;
import com.fr.stable.WriteActor;
import com.fr.stable.bridge.StableFactory;
import com.fr.stable.fun.Service;
import com.fr.web.core.A.HA;
import com.fr.web.core.A.HD;
import com.fr.web.core.A.eC;
import com.fr.web.core.A.rD;
import com.fr.web.core.A.uB;
import com.fr.web.core.process.ProcessBridge;
import com.fr.web.core.process.reportprocess.ProcessManager;
import com.fr.web.core.reportcase.WebWriteByPageReportCase;
import com.fr.write.ProcessProvider;
import com.fr.write.ReportWriteAttrProvider;
import com.fr.write.WriteHTMLExporterProvider;
import com.fr.write.cal.WB;
import com.fr.write.io.exporter.WriteHTMLExporter;
import com.fr.write.web.excel.ExcelSubmitManager;

public class WriteModule extends BaseModule {

    @Override
    public Service[] service4Register() {
        // Combines the base module's services with five more, and each call creates new instances
        // of the five.
        return ArrayUtils.addAll(super.service4Register(),
                new Service[]{new eC(),new rD(),new HA(),new HD(),new uB()});
    }

    @Override
    public void start() {
        super.start();
        // init runs after super.start(), so the base module has started before the write actor and
        // classes are registered.
        init();
    }

    /**
     * Stops the Excel submit manager before the process manager; no base-class stop is called
     * here.
     */
    public void stop() {
        ExcelSubmitManager.stop();
        ProcessManager.stop();
    }

    public boolean isNeedReleaseResource() {
        return true;
    }

    public void init(){
        ActorFactory.registerActor("write", new WriteActor());
        registerXML4Write();
        registerData4Write();
    }

    @Override
    public String[] getFiles4WebUnitTest() {
        // Adds the offline calculator and function test scripts, and the function script they
        // exercise, to the base unit-test list.
        return ArrayUtils.addAll(super.getFiles4WebUnitTest(),
                new String[]{
                        "/com/fr/web/core/js/test.write.offline.calculator.js",
                        "/com/fr/web/core/js/write.offline.function.js",
                        "/com/fr/web/core/js/test.write.offline.function.js",
                });
    }

    @Override
    public String[] getFiles4WebClient() {
        return ArrayUtils.addAll(super.getFiles4WebClient(),
                new String[]{
                        "/com/fr/web/core/js/hScrollPane.js",
                        "/com/fr/write/web/js/panel.write.js",
                        "/com/fr/web/core/js/write.offline.calculator.js"
                });

    }

    private void registerXML4Write(){
        // A ReportWriteAttr instance is the XML description for the same tag that
        // registerData4Write also uses for the ReportWriteAttr marked class.
        StableFactory.registerXMLDescription(ReportWriteAttrProvider.XML_TAG, new ReportWriteAttr());
    }

    private void registerData4Write(){
        // Each class is keyed by a name; three keys come from constants in the provider
        // interfaces, so renaming a constant changes the key used here.
        StableFactory.registerMarkedClass("WB", WB.class);
        StableFactory.registerMarkedClass(WriteHTMLExporterProvider.TAG, WriteHTMLExporter.class);
        StableFactory.registerMarkedClass("WebWriteByPageReportCase", WebWriteByPageReportCase.class);
        StableFactory.registerMarkedClass(ReportWriteAttrProvider.XML_TAG, ReportWriteAttr.class);
        StableFactory.registerMarkedClass("BuiltInSQLSubmiter", BuiltInSQLSubmiter.class);
        StableFactory.registerMarkedClass("WClassSubmiter", WClassSubmiter.class);
        StableFactory.registerMarkedClass("WClassVerifier", WClassVerifier.class);
        StableFactory.registerMarkedClass("ValueVerifier", ValueVerifier.class);
        StableFactory.registerMarkedClass(ProcessProvider.TAG, ProcessBridge.class);
    }

    public String getInterNationalName() {
        // The display name is the localized text found under the key writeModule.
        return Inter.getLocText("writeModule");
    }
}
