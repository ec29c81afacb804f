/*
 * Holds one DAO for each of the eight entity types, for the lifetime of a session. The constructor
 * reads the master's shared DaoConfig map and clones each entry, so this session gets its own
 * identity scope of the requested type. It then builds the DAOs on those clones and registers each
 * DAO under its entity class, so AbstractDaoSession's generic methods can find it. The getters
 * return the DAOs built here.
 */
package app.novel.dao;

import com.smart.app.jijia.freenovel.dao.BookChapterBeanDao;
import com.smart.app.jijia.freenovel.dao.BookContentBeanDao;
import com.smart.app.jijia.freenovel.dao.BookHistoryBeanDao;
import com.smart.app.jijia.freenovel.dao.BookInfoBeanDao;
import com.smart.app.jijia.freenovel.dao.BookShelfBeanDao;
import com.smart.app.jijia.freenovel.dao.BookmarkBeanDao;
import com.smart.app.jijia.freenovel.dao.ReplaceRuleBeanDao;
import com.smart.app.jijia.freenovel.dao.TxtChapterRuleBeanDao;
import com.smart.app.jijia.freenovel.entity.BookChapterBean;
import com.smart.app.jijia.pelnevel.entity.BookHistoryBean;
import com.smart.app.jijia.novel.entity.BookInfoBean;
import com.smart.app.jijia.freenovel.reader.bean.ReplaceRuleBean;

import model.entity.BookContentBean;
import model.entity.Bookmark;
import model.entity.TxtChapterRuleBean;

import app.bookinfo.BookShelfBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class NovelDaoSession extends AbstractDaoSession {

    /**
     * These cloned configurations belong to this session, so identity-scope caches are not shared
     * with other sessions made from the same master.
     */
    private final DaoConfig bookShelfBeanDaoConfig;
    private final DaoConfig bookChapterBeanDaoConfig;
    private final DaoConfig bookHistoryBeanDaoConfig;
    private final DaoConfig bookInfoBeanDaoConfig;
    private final DaoConfig bookContentBeanDaoConfig;
    private final DaoConfig bookmarkBeanDaoConfig;
    private final DaoConfig replaceRuleBeanDaoConfig;
    private final DaoConfig txtChapterRuleBeanDaoConfig;

    /**
     * Built once in the constructor and never reassigned, so each getter returns the same DAO for
     * the whole session.
     */
    private final BookShelfBeanDao bookShelfBeanDao;
    private final BookChapterBeanDao bookChapterBeanDao;
    private final BookHistoryBeanDao bookHistoryBeanDao;
    private final BookInfoBeanDao bookInfoBeanDao;
    private final BookContentBeanDao bookContentBeanDao;
    private final BookmarkBeanDao bookmarkBeanDao;
    private final ReplaceRuleBeanDao replaceRuleBeanDao;
    private final TxtChapterRuleBeanDao txtChapterRuleBeanDao;

    /**
     * daoConfigMap must contain an entry for every DAO class used below; a missing key makes get
     * return null, and clone then throws NullPointerException.
     */
    public NovelDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned before initIdentityScope, so the scope attaches to this copy and
        // the master's entry stays as it was for later sessions.
        bookShelfBeanDaoConfig = daoConfigMap.get(BookShelfBeanDao.class).clone();
        // With IdentityScopeType.None no cache is attached; with Session, a cache keyed by primary
        // key is attached.
        bookShelfBeanDaoConfig.initIdentityScope(type);

        bookChapterBeanDaoConfig = daoConfigMap.get(BookChapterBeanDao.class).clone();
        bookChapterBeanDaoConfig.initIdentityScope(type);

        bookHistoryBeanDaoConfig = daoConfigMap.get(BookHistoryBeanDao.class).clone();
        bookHistoryBeanDaoConfig.initIdentityScope(type);

        bookInfoBeanDaoConfig = daoConfigMap.get(BookInfoBeanDao.class).clone();
        bookInfoBeanDaoConfig.initIdentityScope(type);

        bookContentBeanDaoConfig = daoConfigMap.get(BookContentBeanDao.class).clone();
        bookContentBeanDaoConfig.initIdentityScope(type);

        bookmarkBeanDaoConfig = daoConfigMap.get(BookmarkBeanDao.class).clone();
        bookmarkBeanDaoConfig.initIdentityScope(type);

        replaceRuleBeanDaoConfig = daoConfigMap.get(ReplaceRuleBeanDao.class).clone();
        replaceRuleBeanDaoConfig.initIdentityScope(type);

        txtChapterRuleBeanDaoConfig = daoConfigMap.get(TxtChapterRuleBeanDao.class).clone();
        txtChapterRuleBeanDaoConfig.initIdentityScope(type);

        // The DAOs are created only after every config is ready, and each one receives this
        // session as its owner.
        bookShelfBeanDao = new BookShelfBeanDao(bookShelfBeanDaoConfig, this);
        bookChapterBeanDao = new BookChapterBeanDao(bookChapterBeanDaoConfig, this);
        bookHistoryBeanDao = new BookHistoryBeanDao(bookHistoryBeanDaoConfig, this);
        bookInfoBeanDao = new BookInfoBeanDao(bookInfoBeanDaoConfig, this);
        bookContentBeanDao = new BookContentBeanDao(bookContentBeanDaoConfig, this);
        bookmarkBeanDao = new BookmarkBeanDao(bookmarkBeanDaoConfig, this);
        replaceRuleBeanDao = new ReplaceRuleBeanDao(replaceRuleBeanDaoConfig, this);
        txtChapterRuleBeanDao = new TxtChapterRuleBeanDao(txtChapterRuleBeanDaoConfig, this);

        // Registering by entity class lets session-level calls such as insert(entity) or
        // load(Class, key) reach the right DAO. An entity class left out here fails in those calls
        // with a DaoException.
        registerDao(BookShelfBean.class, bookShelfBeanDao);
        registerDao(BookChapterBean.class, bookChapterBeanDao);
        registerDao(BookHistoryBean.class, bookHistoryBeanDao);
        registerDao(BookInfoBean.class, bookInfoBeanDao);
        registerDao(BookContentBean.class, bookContentBeanDao);
        registerDao(Bookmark.class, bookmarkBeanDao);
        registerDao(ReplaceRuleBean.class, replaceRuleBeanDao);
        registerDao(TxtChapterRuleBean.class, txtChapterRuleBeanDao);
    }

    public BookShelfBeanDao getBookShelfBeanDao() {
        return bookShelfBeanDao;
    }

    public BookChapterBeanDao getBookChapterBeanDao() {
        return bookChapterBeanDao;
    }

    public BookHistoryBeanDao getBookHistoryBeanDao() {
        return bookHistoryBeanDao;
    }

    public BookInfoBeanDao getBookInfoBeanDao() {
        return bookInfoBeanDao;
    }

    public BookContentBeanDao getBookContentBeanDao() {
        return bookContentBeanDao;
    }

    public BookmarkBeanDao getBookmarkBeanDao() {
        return bookmarkBeanDao;
    }

    public ReplaceRuleBeanDao getReplaceRuleBeanDao() {
        return replaceRuleBeanDao;
    }

    public TxtChapterRuleBeanDao getTxtChapterRuleBeanDao() {
        return txtChapterRuleBeanDao;
    }

}
