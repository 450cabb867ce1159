/*
 * Checks what WriteModule.start puts into the static registries: the write actor, the
 * ReportWriteAttrProvider XML description, and the provider and engine classes marked by tag or
 * name. It also checks the services, web files and name the module reports. Finally, it checks
 * that stop drops a submit process and a process task that were added just before it.
 */
package com.fr.write.module;

import com.fr.base.Parameter;
import com.fr.report.write.BuiltInSQLSubmiter;
import com.fr.report.write.ValueVerifier;
import com.fr.report.write.WClassSubmiter;
import com.fr.report.write.WClassVerifier;
import com.fr.stable.ActorFactory;
import com.fr.stable.bridge.StableFactory;
import com.fr.web.core.A.HA;
import com.fr.web.core.A.HD;
import com.fr.web.core.A.eC;
import com.fr.web.core.A.rD;
import com.fr.web.core.A.uB;
import com.fr.web.core.process.reportprocess.ProcessManager;
import com.fr.web.core.process.reportprocess.ProcessTask;
import com.fr.web.core.reportcase.WebWriteByPageReportCase;
import com.fr.write.ProcessProvider;
import com.fr.write.ReportWriteAttrProvider;
import com.fr.write.WriteHTMLExporterProvider;
import com.fr.write.cal.WB;
import com.fr.write.web.excel.ExcelSubmitManager;
import com.fr.write.web.excel.SubmitProcess;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class WriteModuleTest {

    @Test
    public void startRegistersAndStopDropsTheTasks() {
        WriteModule module = new WriteModule();
        module.start();

        assertEquals("write", ActorFactory.getActor("write").panelType());
        assertTrue(StableFactory.getXMLDescription(ReportWriteAttrProvider.XML_TAG) instanceof ReportWriteAttrProvider);
        assertTrue(ReportWriteAttrProvider.class.isAssignableFrom(StableFactory.getMarkedClass(ReportWriteAttrProvider.XML_TAG)));
        assertTrue(WriteHTMLExporterProvider.class.isAssignableFrom(StableFactory.getMarkedClass(WriteHTMLExporterProvider.TAG)));
        assertTrue(ProcessProvider.class.isAssignableFrom(StableFactory.getMarkedClass(ProcessProvider.TAG)));
        // Each of these classes is registered under its own simple name, so the key comes from the
        // class itself.
        Class[] markedClasses = {WB.class, WebWriteByPageReportCase.class, BuiltInSQLSubmiter.class,
                WClassSubmiter.class, WClassVerifier.class, ValueVerifier.class};
        for (Class markedClass : markedClasses) {
            assertEquals(markedClass, StableFactory.getMarkedClass(markedClass.getSimpleName()));
        }

        // The services are compared position by position, so their order counts as much as the
        // count of five.
        Class[] services = {eC.class, rD.class, HA.class, HD.class, uB.class};
        assertEquals(services.length, module.service4Register().length);
        for (int i = 0; i < services.length; i++) {
            assertEquals(services[i], module.service4Register()[i].getClass());
        }
        // Only the first client file is checked by path; the unit-test files are checked only by
        // count.
        assertEquals("/com/fr/web/core/js/hScrollPane.js", module.getFiles4WebClient()[0]);
        assertEquals(3, module.getFiles4WebUnitTest().length);
        assertEquals("Write Module", module.getInterNationalName());

        // Both entries use id 7 and are added right before stop, so the null lookups after it show
        // that stop removed them.
        ExcelSubmitManager.addSubmitProcess(new SubmitProcess(7, null, null));
        ProcessManager.addTask(new ProcessTask(7, "task", null, "anna", 0, new Parameter[0], null));
        module.stop();
        assertNull(ExcelSubmitManager.getSubmitProcess(7));
        assertNull(ProcessManager.getTask(7));
    }
}
