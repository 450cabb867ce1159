/*
 * Defines a fixed catalogue of FunctionProcessor constants, each an anonymous
 * AbstractFunctionProcessor subclass that pairs one private integer id with one locale key string.
 * Every instance is built once, when the class is initialized, and declares no fields of its own,
 * so getId and getLocaleKey return the same two values on every call. The ids exist only as
 * private constants, so code outside sees them through getId alone. Adding a feature means adding
 * an id constant and a matching public field that returns it.
 */
package com.fr.stable;

import com.fr.stable.fun.FunctionProcessor;
import com.fr.stable.fun.impl.AbstractFunctionProcessor;

/**
 * Holds no instance state and offers no lookup from id to processor, so callers must reference the
 * public fields directly.
 */
public class ReportFunctionProcessor {
    /**
     * Every id below is distinct, but the run has gaps: no constant uses 3, 21, 22 or 28. A new id
     * must be checked against all of these values, since nothing here stops two processors from
     * returning the same id.
     */
    private static final int ID_PAGE = 0;
    /**
     * Only PAGE_SIZE_FLASE returns this id, so the correct spelling lives only in the private
     * constant.
     */
    private static final int ID_PAGE_SIZE_FALSE = 1;
    private static final int ID_VIEW = 2;
    private static final int ID_WRITE = 4;
    private static final int ID_PRINT_PREVIEW = 5;
    private static final int ID_FROZEN = 6;
    private static final int ID_POLY = 7;
    private static final int ID_LAYERREPORT = 8;
    private static final int ID_LAYPAGEREPORT = 9;
    private static final int ID_REPORTCOLUMN = 10;
    private static final int ID_FLASH = 11;
    private static final int ID_PDF_PRINT = 12;
    private static final int ID_APPLET = 13;
    private static final int ID_TREE = 14;
    private static final int ID_SSAS = 15;
    private static final int ID_ESSBASE = 16;
    private static final int ID_HANA = 17;
    private static final int ID_SAP = 18;
    private static final int ID_SCHEDULE = 19;
    private static final int ID_MULTI_PRIVILEGE = 20;
    /**
     * The numbering jumps from 20 to 23 here, so DATA_REPORT and the ids after it are not their
     * position in the list.
     */
    private static final int ID_DATA_REPORT = 23;
    private static final int ID_EXCEL_IMPORT = 24;
    private static final int ID_MULTI_EXCEL_IMPORT = 25;
    private static final int ID_OFFLINE_WRITE = 26;
    private static final int ID_FS = 27;
    /**
     * The numbering skips 28 between ID_FS and this constant, so the export group starts at 29.
     */
    private static final int ID_EXCEL_EXPORT = 29;
    private static final int ID_PDF_EXPORT = 30;
    private static final int ID_CSV_EXPORT = 31;
    private static final int ID_IMAGE_EXPORT = 32;
    private static final int ID_WORD_EXPORT = 33;
    /**
     * Each public processor follows the same pattern: getId hands back one private constant and
     * getLocaleKey hands back one fixed string, with nothing computed at call time.
     */
    public static final FunctionProcessor PAGE = new AbstractFunctionProcessor() {

        public int getId() {
            return ID_PAGE;
        }

        // Returns a key string rather than display text, and the same string on every call.
        public String getLocaleKey() {
            return "FR-Engine_PagePreview";
        }
    };

    /**
     * The field keeps its spelling, since renaming it would break callers that reference it.
     */
    public static final FunctionProcessor PAGE_SIZE_FLASE = new AbstractFunctionProcessor() {

        public int getId() {
            return ID_PAGE_SIZE_FALSE;
        }

        public String getLocaleKey() {
            return "FR-Engine_By-PageSize-False";
        }
    };

    /**
     * The id jumps from 1 to 2 here but skips 3 before WRITE, so ids cannot be assumed to follow
     * field order plus one.
     */
    public static final FunctionProcessor VIEW = new AbstractFunctionProcessor() {

        public int getId() {
            return ID_VIEW;
        }

        public String getLocaleKey() {
            return "FR-Engine_ViewPreview";
        }
    };

    public static final FunctionProcessor WRITE = new AbstractFunctionProcessor() {

        public int getId() {
            return ID_WRITE;
        }

        public String getLocaleKey() {
            return "FR-Engine_WritePreview";
        }
    };

    public static final FunctionProcessor PRINT_PREVIEW = new AbstractFunctionProcessor() {

        public int getId() {
            return ID_PRINT_PREVIEW;
        }

        public String getLocaleKey() {
            return "FR-Engine_PrintPreview";
        }
    };

    public static final FunctionProcessor FROZEN = new AbstractFunctionProcessor() {

        public int getId() {
            return ID_FROZEN;
        }

        public String getLocaleKey() {
            return "FR-Engine_Frozen";
        }
    };

    public static final FunctionProcessor POLY = new AbstractFunctionProcessor() {

        public int getId() {
            return ID_POLY;
        }

        public String getLocaleKey() {
            return "FR-Engine_Poly";
        }
    };

    /**
     * LAYERREPORT and LAYPAGEREPORT have separate ids, 8 and 9, even though their names differ
     * only slightly.
     */
    public static final FunctionProcessor LAYERREPORT = new AbstractFunctionProcessor() {

        public int getId() {
            return ID_LAYERREPORT;
        }

        public String getLocaleKey() {
            return "FR-Engine_LayerReport";
        }
    };

    public static final FunctionProcessor LAYPAGEREPORT = new AbstractFunctionProcessor() {

        public int getId() {
            return ID_LAYPAGEREPORT;
        }

        public String getLocaleKey() {
            // The key puts Page before Layer, the reverse of the field name, so a search for this
            // processor by its key must use this word order.
            return "FR-Engine_PageLayerReport";
        }
    };

    public static final FunctionProcessor REPORTCOLUMN = new AbstractFunctionProcessor() {

        public int getId() {
            return ID_REPORTCOLUMN;
        }

        public String getLocaleKey() {
            // Unlike the keys around it, this one carries the FR-Designer prefix, so it is looked
            // up under a different key group from the other engine features.
            return "FR-Designer_ReportColumns-Columns";
        }
    };

    /**
     * FLASH, PDF_PRINT and APPLET hold ids 11 to 13, and all three keys name a print method.
     */
    public static final FunctionProcessor FLASH = new AbstractFunctionProcessor() {

        public int getId() {
            return ID_FLASH;
        }

        public String getLocaleKey() {
            return "FR-Engine_FlashPrint";
        }
    };

    public static final FunctionProcessor PDF_PRINT = new AbstractFunctionProcessor() {

        public int getId() {
            return ID_PDF_PRINT;
        }

        public String getLocaleKey() {
            return "FR-Engine_PDFPrint";
        }
    };

    public static final FunctionProcessor APPLET = new AbstractFunctionProcessor() {

        public int getId() {
            return ID_APPLET;
        }

        public String getLocaleKey() {
            return "FR-Engine_AppletPrint";
        }
    };

    public static final FunctionProcessor TREE = new AbstractFunctionProcessor() {

        public int getId() {
            return ID_TREE;
        }

        public String getLocaleKey() {
            return "FR-Engine_Tree";
        }
    };

    /**
     * SSAS, ESSBASE, HANA and SAP take consecutive ids 15 to 18, and each key ends in TableData.
     */
    public static final FunctionProcessor SSAS = new AbstractFunctionProcessor() {

        public int getId() {
            return ID_SSAS;
        }

        public String getLocaleKey() {
            return "FR-Engine_SSAS-TableData";
        }
    };

    public static final FunctionProcessor ESSBASE = new AbstractFunctionProcessor() {

        public int getId() {
            return ID_ESSBASE;
        }

        public String getLocaleKey() {
            return "FR-Engine_EssBase-TableData";
        }
    };

    public static final FunctionProcessor HANA = new AbstractFunctionProcessor() {

        public int getId() {
            return ID_HANA;
        }

        public String getLocaleKey() {
            return "FR-Engine_Hana-TableData";
        }
    };

    public static final FunctionProcessor SAP = new AbstractFunctionProcessor() {

        public int getId() {
            return ID_SAP;
        }

        public String getLocaleKey() {
            return "FR-Engine_SAP-TableData";
        }
    };

    public static final FunctionProcessor SCHEDULE = new AbstractFunctionProcessor() {

        public int getId() {
            return ID_SCHEDULE;
        }

        public String getLocaleKey() {
            // This key uses the FS-Module prefix rather than FR-Engine.
            return "FS-Module-Simple_Scheduler";
        }
    };

    /**
     * MULTI_PRIVILEGE holds id 20, the last value before the numbering gap that skips 21 and 22.
     */
    public static final FunctionProcessor MULTI_PRIVILEGE = new AbstractFunctionProcessor() {

        public int getId() {
            return ID_MULTI_PRIVILEGE;
        }

        public String getLocaleKey() {
            return "FR-Engine_Multi-Privilege";
        }
    };

    /**
     * The key names data upload while the field is called DATA_REPORT, so a search by key will not
     * find the field name.
     */
    public static final FunctionProcessor DATA_REPORT = new AbstractFunctionProcessor() {

        public int getId() {
            return ID_DATA_REPORT;
        }

        public String getLocaleKey() {
            // Returns the same key on every call, like the other processors.
            return "FR-Engine_Data-upload";
        }
    };

    public static final FunctionProcessor EXCEL_IMPORT = new AbstractFunctionProcessor() {

        public int getId() {
            return ID_EXCEL_IMPORT;
        }

        public String getLocaleKey() {
            return "FR-Engine_Excel-Import";
        }
    };

    /**
     * Gets id 25, one above EXCEL_IMPORT's 24, and its key adds Multi to the same Excel key stem.
     */
    public static final FunctionProcessor MULTI_EXCEL_IMPORT = new AbstractFunctionProcessor() {

        public int getId() {
            return ID_MULTI_EXCEL_IMPORT;
        }

        public String getLocaleKey() {
            // The key mixes a hyphen and an underscore, so it must be matched exactly and cannot
            // be built from the single-import key.
            return "FR-Engine_Excel-Multi_Import";
        }
    };

    public static final FunctionProcessor OFFLINE_WRITE = new AbstractFunctionProcessor() {

        public int getId() {
            return ID_OFFLINE_WRITE;
        }

        public String getLocaleKey() {
            return "FR-Engine_Offline-Write";
        }
    };

    /**
     * FS holds id 27, the last value before the gap at 28.
     */
    public static final FunctionProcessor FS = new AbstractFunctionProcessor() {

        public int getId() {
            return ID_FS;
        }

        public String getLocaleKey() {
            // Like SCHEDULE, this key uses an FS prefix, here FS-Generic, instead of FR-Engine.
            return "FS-Generic-Simple_Name";
        }
    };

    /**
     * EXCEL_EXPORT, PDF_EXPORT, CSV_EXPORT, IMAGE_EXPORT and WORD_EXPORT take consecutive ids 29
     * to 33, so a new export format placed after them would take 34 unless a gap value is reused.
     */
    public static final FunctionProcessor EXCEL_EXPORT = new AbstractFunctionProcessor() {

        public int getId() {
            return ID_EXCEL_EXPORT;
        }

        public String getLocaleKey() {
            return "FR-Engine_Excel-Export";
        }
    };

    public static final FunctionProcessor PDF_EXPORT = new AbstractFunctionProcessor() {

        public int getId() {
            return ID_PDF_EXPORT;
        }

        public String getLocaleKey() {
            return "FR-Engine_PDF-Export";
        }
    };

    public static final FunctionProcessor CSV_EXPORT = new AbstractFunctionProcessor() {

        public int getId() {
            return ID_CSV_EXPORT;
        }

        public String getLocaleKey() {
            return "FR-Engine_CSV-Export";
        }
    };

    public static final FunctionProcessor IMAGE_EXPORT = new AbstractFunctionProcessor() {

        public int getId() {
            return ID_IMAGE_EXPORT;
        }

        public String getLocaleKey() {
            return "FR-Engine_Image-Export";
        }
    };

    /**
     * WORD_EXPORT holds 33, the highest id defined here.
     */
    public static final FunctionProcessor WORD_EXPORT = new AbstractFunctionProcessor() {

        public int getId() {
            return ID_WORD_EXPORT;
        }

        public String getLocaleKey() {
            // Returns a fixed key; the Export suffix matches the four export processors above it.
            return "FR-Engine_Word-Export";
        }
    };
}
