/*
 * Writes report.xml files into temporary environment folders and checks what
 * ExtraReportClassManager.getInstance loads from whichever folder GeneralContext points at. The
 * nested classes are the extensions those files name. The first environment mixes them with a
 * class that does not exist and an empty class name, and a handler on the com.fr logger collects
 * the errors. A second environment, loaded afterwards, checks that entries from the first do not
 * linger.
 */
package com.fr.report;

import com.fr.general.GeneralContext;
import com.fr.report.fun.ActorProvider;
import com.fr.report.fun.ExportEncodeProvider;
import com.fr.report.stable.fun.Actor;
import com.fr.stable.ActorFactory;
import com.fr.stable.fun.CssFileHandler;
import com.fr.stable.fun.JavaScriptFileHandler;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ExtraReportClassManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    public static class ScriptHandler implements JavaScriptFileHandler {
        public String[] pathsForFiles() {
            return new String[]{"/js/a.js"};
        }

        public String encode() {
            return "utf-8";
        }
    }

    public static class StyleHandler implements CssFileHandler {
        public String[] pathsForFiles() {
            return new String[]{"/css/a.css"};
        }

        /**
         * A null encoding leaves the path without an encode query, as the CSS assertion shows.
         */
        public String encode() {
            return null;
        }
    }

    public static class PanelActor implements Actor {
        private final String type;

        /**
         * The WebActor entry in report.xml goes through this no-argument constructor, which gives
         * the type panel.
         */
        public PanelActor() {
            this("panel");
        }

        PanelActor(String type) {
            this.type = type;
        }

        public String panelType() {
            return type;
        }
    }

    public static class TwoActorProvider implements ActorProvider {
        /**
         * There are two actors, so the assertion on second shows that every actor of a provider is
         * registered, not only the first.
         */
        public Actor[] createActor() {
            return new Actor[]{new PanelActor("first"), new PanelActor("second")};
        }
    }

    public static class CsvEncode implements ExportEncodeProvider {
        private String charset;

        public void setCsvCharSet(String charset) {
            this.charset = charset;
        }
    }

    private String environment(String name, String body) throws Exception {
        File env = folder.newFolder(name);
        // Each $ in the body becomes this class's name plus $, so $ScriptHandler names the nested
        // class com.fr.report.ExtraReportClassManagerTest$ScriptHandler.
        String prefix = ExtraReportClassManagerTest.class.getName() + "$";
        Files.write(new File(env, "report.xml").toPath(),
                ("<ExtraReportClassManager>" + body.replace("$", prefix) + "</ExtraReportClassManager>").getBytes(StandardCharsets.UTF_8));
        return env.getPath();
    }

    @Test
    public void getInstanceLoadsTheEnvironmentsReportXml() throws Exception {
        final List<String> errors = new ArrayList<String>();
        Handler handler = new Handler() {
            public void publish(LogRecord record) {
                errors.add(record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        };
        // The manager's errors reach this java.util.logging logger, which lets the test check that
        // the unknown class was reported.
        Logger.getLogger("com.fr").addHandler(handler);
        try {
            GeneralContext.setEnvFolder(environment("first",
                    "<JavaScriptFileHandler class=\"$ScriptHandler\"/><CssFileHandler class=\"$StyleHandler\"/>"
                            + "<ActorProvider class=\"$TwoActorProvider\"/><WebActor class=\"$PanelActor\"/>"
                            + "<CsvExportEncode class=\"$CsvEncode\" csvcharset=\"GBK\"/>"
                            + "<ExcelImportProcessor class=\"no.such.Processor\"/><CellValueProcessor class=\"\"/>"));
            ExtraReportClassManager manager = ExtraReportClassManager.getInstance();

            // The handler's encoding is appended to the path as an encode query.
            assertArrayEquals(new String[]{"/js/a.js?encode=utf-8"}, manager.getJavaScriptFiles());
            assertArrayEquals(new String[]{"/css/a.css"}, manager.getCssFiles());
            assertEquals("second", ActorFactory.getActor("second").panelType());
            assertEquals("panel", ActorFactory.getActor("panel").panelType());
            // The csvcharset attribute reached the provider's setter.
            assertEquals("GBK", ((CsvEncode) manager.getCsvExportEncodeProvider()).charset);
            // The unloadable class and the empty class name both leave their entries null.
            assertNull(manager.getExcelImportProcessor());
            assertNull(manager.getCellValueProcessor());
            assertTrue(errors.toString(), errors.contains("no.such.Processor"));
        } finally {
            // The handler is removed again so that it does not collect other tests' logging.
            Logger.getLogger("com.fr").removeHandler(handler);
        }

        GeneralContext.setEnvFolder(environment("second", "<CssFileHandler class=\"$StyleHandler\"/>"));
        ExtraReportClassManager manager = ExtraReportClassManager.getInstance();
        // No script files are left over from the first environment.
        assertEquals(0, manager.getJavaScriptFiles().length);
        assertArrayEquals(new String[]{"/css/a.css"}, manager.getCssFiles());
    }
}
