package com.fr.web.core.reportcase;

/**
 * Stand-in for the page-by-page write report case that WriteModule registers by class; no line
 * of this library calls a member of it.
 */
public class WebWriteByPageReportCase {
}
