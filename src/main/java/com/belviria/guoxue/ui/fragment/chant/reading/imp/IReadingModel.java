/*
 * Declares lookups for a book by id and for one chapter by book and chapter id.
 */
package com.belviria.guoxue.ui.fragment.chant.reading.imp;

import com.belviria.guoxue.model.BookModel;
import com.belviria.guoxue.model.ChapterModel;

public interface IReadingModel {

    public BookModel getBookModel(int bookId);
    public ChapterModel gerChapterModel(int bookId,int chapterId);
}
