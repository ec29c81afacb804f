/*
 * Lists thirty-three book record fields as enum constants with lowercase names, so name() returns
 * each one as written and ordinal() follows the order of declaration.
 */
package app.novel.db;

public enum BookColumn {
    _id,
    download_id,
    is_read,
    gid,
    viewprogress,
    viewposition,
    booktype,
    contenttype,
    bookname,
    bookauthor,
    bookcoverurl,
    booknewchapter,
    bookupdatetime,
    bookneednew,
    bookneednewtime,
    bookcurrentchapter,
    bookreadtime,
    bookaccesstime,
    bookdownloadinfo,
    booksrc,
    attachment,
    lastcid,
    lastchapter,
    offlineurl,
    offlineurltime,
    bookfree,
    autobuy,
    txtid,
    uid,
    operatetime,
    operatestatus,
    currentcid,
    chapterprogress
}
