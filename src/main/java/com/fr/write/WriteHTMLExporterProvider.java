package com.fr.write;

import com.fr.main.workbook.ResultWorkBook;
import com.fr.page.PageSetProvider;
import com.fr.web.core.ReportRepositoryDeal;

import java.io.OutputStream;

public interface WriteHTMLExporterProvider{

    /**
     * Registered in WriteModule as the key for WriteHTMLExporter. The value reads "Writer", unlike
     * the class name, so callers must use this constant rather than a typed-out name.
     */
    public static final String TAG = "WriterHTMLExporter";
    /**
     * 导出到指定的流,输出Book
     * @param outputStream 输出流
     * @param repositoryDeal 导出环境中的repository
     * @throws Exception 导出过程中的异常
     */
    public void export(OutputStream outputStream, ReportRepositoryDeal repositoryDeal) throws Exception;

    /**
     * 导出结果报表到指定的流
     * @param outputStream 输出流
     * @param resultBook 结果报表
     * @param pageSet 页面设置
     * @param repositoryDeal 导出环境中的repository
     * @param pageInfo 页面信息
     * @throws Exception 导出过程中的异常
     */
    public void export(OutputStream outputStream, ResultWorkBook resultBook, PageSetProvider pageSet, ReportRepositoryDeal repositoryDeal, int[] pageInfo) throws Exception;

}
