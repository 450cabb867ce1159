/*
 * Uses reflection to check every public static field of ReportFunctionProcessor that is typed
 * FunctionProcessor. Each must have its own id and a locale key that Inter translates, there must
 * be thirty of them, and WRITE must read as Write Preview.
 */
package com.fr.stable;

import com.fr.general.Inter;
import com.fr.stable.fun.FunctionProcessor;
import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class ReportFunctionProcessorTest {

    @Test
    public void everyProcessorHasItsOwnIdAndANamedFeature() throws Exception {
        Set<Integer> ids = new HashSet<Integer>();
        int processors = 0;
        for (Field field : ReportFunctionProcessor.class.getFields()) {
            // Only static fields declared exactly as FunctionProcessor count, so field.get(null)
            // needs no instance, and a field declared as a subtype would be skipped.
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == FunctionProcessor.class) {
                FunctionProcessor processor = (FunctionProcessor) field.get(null);
                processors++;
                // Set.add returns false on an id already seen, so a duplicate fails with that
                // field's name as the message.
                assertTrue(field.getName(), ids.add(processor.getId()));
                // Inter.getLocText hands the key back unchanged when it has no text for it, so a
                // missing translation shows up here as equality.
                assertNotEquals(field.getName(), processor.getLocaleKey(), Inter.getLocText(processor.getLocaleKey()));
            }
        }
        // Adding or removing a processor field means changing this count.
        assertEquals(30, processors);
        assertEquals("Write Preview", Inter.getLocText(ReportFunctionProcessor.WRITE.getLocaleKey()));
    }
}
