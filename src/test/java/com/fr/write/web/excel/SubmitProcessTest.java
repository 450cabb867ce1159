/*
 * Checks the state names of SubmitProcess, its percent, and the cleanup that finalize does on the
 * folder at its file path.
 */
package com.fr.write.web.excel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class SubmitProcessTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void reportsItsStatesFollowsItsPercentAndDeletesItsFile() throws Throwable {
        SubmitProcess process = new SubmitProcess(1, null, null);
        assertEquals("IMPORTED", process.getProcessStateString());
        // States -1 to 5 map to the name at index state + 1, so state 2 reads VARIFY SUCCESS and
        // states 4 and 5 both read SUBMITED.
        String[] names = {"UN INIT", "PROCESSING", "IMPORTED", "VARIFY SUCCESS", "VARIFY FAIL", "SUBMITED", "SUBMITED"};
        for (int state = -1; state <= 5; state++) {
            process.setProcessState(state);
            assertEquals(names[state + 1], process.getProcessStateString());
        }

        // getPercent reports the value set on the object returned by getProcessPercent.
        process.getProcessPercent().setPercent(40);
        assertEquals(40, process.getPercent());

        File upload = folder.newFolder("upload");
        new File(upload, "book.xls").createNewFile();
        // finalize is called directly here. It deletes the folder along with the file inside it,
        // and then clears the path to null.
        process.setFilePath(upload.getPath());
        process.finalize();
        assertFalse(upload.exists());
        assertNull(process.getFilePath());
    }
}
