package com.fr.report.fun;

/**
 * Stand-in for the report engine's plug-in interface that takes the CSV export's charset.
 */
public interface ExportEncodeProvider {
    public void setCsvCharSet(String charset);
}
