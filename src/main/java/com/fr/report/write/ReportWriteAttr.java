/*
 * Holds two pairs of parallel lists, names beside verifiers and names beside submit visitors.
 * Every add and clear changes both lists of a pair together, so an index means the same entry in
 * each. readXML fills them from child elements, looking each tag up as a marked class. submit runs
 * every verifier first and stops at the first message or exception, then runs the visitors in
 * order and records each one's progress under its name. Unless a shared pool is asked for, each
 * visitor gets a fresh pool, committed and closed or rolled back and closed right after it runs.
 */
package com.fr.report.write;

import com.fr.data.TableDataSource;
import com.fr.data.Verifier;
import com.fr.general.FRLogger;
import com.fr.report.report.WriteECReport;
import com.fr.stable.StringUtils;
import com.fr.stable.bridge.StableFactory;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;
import com.fr.web.core.A.iD;
import com.fr.write.ReportWriteAttrProvider;
import com.fr.write.WriteException;
import com.fr.write.WriteSubmitException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A report's write attributes: the verifiers checked before a submit and the submit visitors
 * that write the report, each under the name it was added with.
 */
public class ReportWriteAttr implements ReportWriteAttrProvider {
    private final List<String> submitVisitorNames = new ArrayList<String>();
    private final List<SubmitVisitor> submitVisitors = new ArrayList<SubmitVisitor>();
    private final List<String> verifierNames = new ArrayList<String>();
    private final List<Verifier> verifiers = new ArrayList<Verifier>();

    public int getSubmitVisitorCount() {
        return submitVisitors.size();
    }

    public SubmitVisitor getSubmitVisitor(int index) {
        return submitVisitors.get(index);
    }

    public String getSubmitVisitorNameList(int index) {
        return submitVisitorNames.get(index);
    }

    public void clearSubmitVisitors() {
        submitVisitorNames.clear();
        submitVisitors.clear();
    }

    public void addSubmitVisitor(String submitName, SubmitVisitor submitVisitor) {
        submitVisitorNames.add(submitName);
        submitVisitors.add(submitVisitor);
    }

    public int getVerifierCount() {
        return verifiers.size();
    }

    public int getValueVerifierCount() {
        int count = 0;
        for (Verifier verifier : verifiers) {
            if (verifier instanceof ValueVerifier) {
                count++;
            }
        }
        return count;
    }

    public Verifier getVerifier(int index) {
        return verifiers.get(index);
    }

    public String getVerifierNameList(int index) {
        return verifierNames.get(index);
    }

    public void clearVerifiers() {
        clearVerifiers(true);
    }

    /**
     * Walks from the end so a removal never shifts an entry still to be checked; with [value,
     * other, value] and false, only the middle pair is removed.
     */
    public void clearVerifiers(boolean includeValueValidators) {
        for (int i = verifiers.size() - 1; i >= 0; i--) {
            if (includeValueValidators || !(verifiers.get(i) instanceof ValueVerifier)) {
                verifierNames.remove(i);
                verifiers.remove(i);
            }
        }
    }

    public void addVerifier(String verifierName, Verifier verifier) {
        verifierNames.add(verifierName);
        verifiers.add(verifier);
    }

    /**
     * Uses a fresh pool and no sharing, so every visitor's connections are committed or rolled
     * back and then closed by this class.
     */
    public void submit(WriteECReport report, TableDataSource datasource, Map<String, iD> percentMap) throws WriteException {
        submit(report, datasource, percentMap, false, new HashMap<String, Connection>());
    }

    public void submit(WriteECReport report, TableDataSource datasource, Map<String, iD> percentMap, boolean useSharedConnectionOnSameSource, Map<String, Connection> connPool) throws WriteSubmitException {
        for (Verifier verifier : verifiers) {
            String message;
            try {
                message = verifier.verify(report);
            } catch (Exception e) {
                throw new WriteSubmitException(e.getMessage(), e);
            }
            // Any non-null result fails the submit, even an empty string, and no visitor runs.
            if (message != null) {
                throw new WriteSubmitException(message, null);
            }
        }
        for (int i = 0; i < submitVisitors.size(); i++) {
            // The caller's map gains an entry for each visitor name, and visitors with the same
            // name share one progress object.
            iD percent = percentMap.get(submitVisitorNames.get(i));
            if (percent == null) {
                percent = new iD();
                percentMap.put(submitVisitorNames.get(i), percent);
            }
            // A shared pool belongs to the caller, who must commit and close it; here it is
            // neither committed nor closed.
            Map<String, Connection> pool = useSharedConnectionOnSameSource ? connPool : new HashMap<String, Connection>();
            boolean committed = false;
            try {
                submitVisitors.get(i).submit(report, datasource, pool);
                if (!useSharedConnectionOnSameSource) {
                    for (Connection connection : pool.values()) {
                        connection.commit();
                    }
                }
                committed = true;
            } catch (Exception e) {
                // With no sharing, the visitors before this one have already committed, and their
                // work stays.
                throw new WriteSubmitException(e.getMessage(), e);
            } finally {
                if (!useSharedConnectionOnSameSource) {
                    closeConnections(pool, committed);
                }
            }
            // Reached only after success, so a failed visitor's progress is left as it was.
            percent.setPercent(100);
        }
    }

    /**
     * An SQLException on one connection is logged, skipping that connection's close if its
     * rollback failed, and the loop goes on to the next.
     */
    private void closeConnections(Map<String, Connection> pool, boolean committed) {
        for (Connection connection : pool.values()) {
            try {
                if (!committed) {
                    connection.rollback();
                }
                connection.close();
            } catch (SQLException e) {
                FRLogger.getLogger().error(e.getMessage(), e);
            }
        }
    }

    public void readXML(XMLableReader reader) {
        if (reader.isChildNode()) {
            String tagName = reader.getTagName();
            String name = reader.getAttrAsString("name", StringUtils.EMPTY);
            try {
                Class markedClass = StableFactory.getMarkedClass(tagName);
                Object marked = markedClass == null ? null : markedClass.newInstance();
                // A class that is a verifier or visitor but not XMLable fails this cast; that, or
                // any failure to find, create or read the class, is logged and the child skipped.
                if (marked instanceof Verifier || marked instanceof SubmitVisitor) {
                    reader.readXMLObject((XMLable) marked);
                }
                if (marked instanceof Verifier) {
                    addVerifier(name, (Verifier) marked);
                } else if (marked instanceof SubmitVisitor) {
                    addSubmitVisitor(name, (SubmitVisitor) marked);
                } else {
                    FRLogger.getLogger().error("neither a verifier nor a submitter:" + tagName);
                }
            } catch (Exception e) {
                FRLogger.getLogger().error(e.getMessage(), e);
            }
        }
    }

    public void writeXML(XMLPrintWriter writer) {
    }
}
