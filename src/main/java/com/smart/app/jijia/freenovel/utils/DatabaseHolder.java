package com.smart.app.jijia.freenovel.utils;

import com.smart.app.jijia.freenovel.MyApplication;

import app.novel.dao.NovelDaoMaster;
import app.novel.dao.NovelDaoSession;

/**
 * Holds the one greenDAO session of the app's book database, opened on first use.
 */
public class DatabaseHolder {
    private static final String DB_NAME = "novel_book.db";
    private static NovelDaoSession daoSession;

    /**
     * Synchronized so that concurrent first calls open the database only once.
     */
    public static synchronized NovelDaoSession getDaoSession() {
        if (daoSession == null) {
            NovelDaoMaster.OpenHelper helper =
                    new NovelDaoMaster.OpenHelper(MyApplication.getContext(), DB_NAME, null) { };
            daoSession = new NovelDaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }
}
