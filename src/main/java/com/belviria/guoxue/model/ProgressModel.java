/*
 * Read-only progress for one book: bookId is an int, while total, acquireMedal and the three
 * reader and writer names stay Strings, with no setters.
 */
package com.belviria.guoxue.model;

/**
 * 一本书的诵读进度
 */
public class ProgressModel {

    int bookId;
    String total;
    String acquireMedal;
    String bookReader;
    String bookWriter;
    String currentReader;

    public int getBookId() {
        return bookId;
    }

    public String getTotal() {
        return total;
    }

    public String getAcquireMedal() {
        return acquireMedal;
    }

    public String getBookReader() {
        return bookReader;
    }

    public String getBookWriter() {
        return bookWriter;
    }

    public String getCurrentReader() {
        return currentReader;
    }
}
