package com.fr.main.workbook;

/**
 * Stand-in for the report engine's WriteWorkBook: a book being filled in.
 */
public class WriteWorkBook extends ResultWorkBook {
}
