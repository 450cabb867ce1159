package com.fr.file;

import com.fr.general.FRLogger;
import com.fr.general.GeneralContext;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Stand-in for the report engine's XMLFileManager: reads a file of the current environment's
 * folder into this object.
 */
public abstract class XMLFileManager implements XMLable {

    public abstract String fileName();

    public boolean readXMLFile() {
        String envFolder = GeneralContext.getEnvFolder();
        File file = envFolder == null ? null : new File(envFolder, fileName());
        if (file == null || !file.isFile()) {
            return false;
        }
        try (InputStream inputStream = new FileInputStream(file)) {
            new XMLableReader(inputStream).readXMLObject(this);
            return true;
        } catch (Exception e) {
            FRLogger.getLogger().error(e.getMessage(), e);
            return false;
        }
    }
}
