package com.fr.web.core;

import com.fr.main.workbook.ResultWorkBook;
import com.fr.stable.web.Repository;

import javax.servlet.http.HttpServletRequest;

/**
 * Stand-in for the report engine's ReportRepositoryDeal: a request and the book it shows.
 */
public class ReportRepositoryDeal implements Repository {
    private final HttpServletRequest request;
    private final ResultWorkBook resultWorkBook;

    public ReportRepositoryDeal(HttpServletRequest request, ResultWorkBook resultWorkBook) {
        this.request = request;
        this.resultWorkBook = resultWorkBook;
    }

    public String getHTTPRequestParameter(String name) {
        return request.getParameter(name);
    }

    public ResultWorkBook getResultWorkBook() {
        return resultWorkBook;
    }
}
