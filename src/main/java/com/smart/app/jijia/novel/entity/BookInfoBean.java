/*
 * Holds one book's catalogue data, read by Gson from JSON keys such as bookId, bookName and cover.
 * It also holds the reader's local state: current chapter index, page, id and name, progress,
 * chapter count and refresh times. setBookChapterBeans derives chapterListSize, curChapterName and
 * lastChapterName from a chapter list, and updateProgressProperties copies the reading position
 * from another instance. clone makes a deep copy through a Gson round trip, and the Parcelable
 * methods move the bean between components, with writeToParcel and the Parcel constructor listing
 * fields in the same order. Status "1" drives both getReadableStatus and isComplete.
 */
package com.smart.app.jijia.novel.entity;

import com.smart.app.jijia.freenovel.entity.BookChapterBean;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import com.smart.app.jijia.freenovel.utils.ListUtils;

/**
 * description: 书籍基础属性实体
 */
@Keep
public class BookInfoBean implements Cloneable, Parcelable {
    public static final String LOCAL_TAG = "loc_book";

    /**
     * book id
     */
    @Expose
    @SerializedName("bookId")
    private String bookId;

    /**
     * book name
     */
    @Expose
    @SerializedName("bookName")
    private String name;
    /**
     * Defaults to an empty string, but the full constructor and the Parcel constructor overwrite
     * it with whatever they are given, including null.
     */
    @Expose
    @SerializedName("author")
    private String author = "";

    /**
     * Public and unannotated; a plain Gson still maps it by its field name, and it is parceled as
     * a string list.
     */
    public List<String> bdPics;
    /**
     * 程序源ID
     */
    @Expose
    @SerializedName("source")
    private String source;

    @Expose
    @SerializedName("parentClassId")
    private String parentClassId;
    @Expose
    @SerializedName("parentClassName")
    private String parentClassName = "";

    /**
     * 分类Id
     */
    @Expose
    @SerializedName("classId")
    private String classId;
    /**
     * 分类名称
     */
    @Expose
    @SerializedName("className")
    private String className;

    @Expose
    @SerializedName("childClassName")
    private String childClassName;
    /**
     * 书籍状态；0=连载；1=完结
     */
    @Expose
    @SerializedName("status")
    private String status;

    // 当前最新字数
    @Expose
    @SerializedName("words")
    private String words;
    // 免费章节数据
    @Expose
    @SerializedName("freeChapterCount")
    private int freeChapterCount;
    // 书籍简介
    @Expose
    @SerializedName("bookDesc")
    private String bookDesc;
    /**
     * cover url
     */
    @Expose
    @SerializedName("cover")
    private String coverUrl;


    /**
     * Stays -1 until setBookRank is called; the full constructor does not set it and the Parcel
     * does not carry it.
     */
    private int bookRank = -1;

    private String plateName = "default";
    private String bdDisplayText;

    private String bdCategory;



    private String charset="Unicode";

    /**
     * Nullable, unlike finalRefreshData, and parceled behind a presence byte.
     */
    private Long finalDate;
    /**
     * 阅读章节进度
     */
    private int curChapterIndex;
    // 阅读章节页
    private int curChapterPage;
    // 当前阅读章节ID
    private String curChapterId;
    private String curChapterName;
    private float progress; //阅读进度

    /*最后一章的章节名称*/
    private String lastChapterName;


    // 最后刷新时间戳
    private long finalRefreshData;
    private int chapterListSize=0;

    /**
     * book view show style
     */
    private int viewShowStyle;

    private String tag;

    /**
     * Stamped with the clock when the instance is created. The full constructor, setCreateTime and
     * the Parcel overwrite it, and a Gson clone keeps the source value because the primitive is
     * always serialized.
     */
    private long createTime=System.currentTimeMillis();


    /**
     * Boxed so it can be null; getHasUpdate treats null as false, and the Parcel keeps null apart
     * from false with a three-value byte.
     */
    private Boolean hasUpdate=false;

    /**
     * Plain flags carried through the Parcel; in this class only their setters change them.
     */
    private boolean hasStatExp=false;
    private boolean hasStatClick=false;

    /**
     * Assigned only by the Parcel constructor in this class, so getBookChapterBeans returns
     * whatever list was parceled.
     */
    private List<BookChapterBean> bookChapterBeans;


    /**
     * 书籍状态 连载、完结
     */
    public static final String STATUS_PUBLISH = "0";
    public static final String STATUS_FINISH = "1";
    /**
     * Same value as STATUS_FINISH; isComplete uses this constant and getReadableStatus the other,
     * so both agree that "1" means finished.
     */
    private static final String STATE_COMPLETION="1";


    /**
     * Fixed false in this class.
     */
    public boolean getReplaceEnable() {
        return false;
    }

    public BookInfoBean() {

    }


    public BookInfoBean(String bookId) {
        this.bookId = bookId;
    }

    /**
     * Sets every field named in its parameters. bdPics, bdDisplayText, bdCategory, bookRank,
     * plateName, hasUpdate, the stat flags and the chapter list keep their initializer values.
     */
    public BookInfoBean(String bookId, String name, String source, String author, String parentClassId, String parentClassName, String classId, String className, String childClassName, String status, String words, int freeChapterCount, String bookDesc, String coverUrl, int viewShowStyle, String tag, String charset, long finalRefreshData, int curChapterIndex, int curChapterPage, String curChapterId, String curChapterName, String lastChapterName, int chapterListSize, Long finalDate, float progress, long createTime) {
        this.bookId = bookId;
        this.name = name;
        this.source = source;
        this.author = author;
        this.parentClassId = parentClassId;
        this.parentClassName = parentClassName;
        this.classId = classId;
        this.className = className;
        this.childClassName = childClassName;
        this.status = status;
        this.words = words;
        this.freeChapterCount = freeChapterCount;
        this.bookDesc = bookDesc;
        this.coverUrl = coverUrl;
        this.viewShowStyle = viewShowStyle;
        this.tag = tag;
        this.charset = charset;
        this.finalRefreshData = finalRefreshData;
        this.curChapterIndex = curChapterIndex;
        this.curChapterPage = curChapterPage;
        this.curChapterId = curChapterId;
        this.curChapterName = curChapterName;
        this.lastChapterName = lastChapterName;
        this.chapterListSize = chapterListSize;
        this.finalDate = finalDate;
        this.progress = progress;
        this.createTime = createTime;
    }


    @Override
    public Object clone() {
        try {
            //Deep copy
            Gson gson = new Gson();
            return gson.fromJson(gson.toJson(this), BookInfoBean.class);
        } catch (Exception e) {
            return this;
        }
    }


    public String getAuthor() {
        return this.author;
    }

    public String getBdCategory() {
        return this.bdCategory;
    }

    public String getBdDisplayText() {
        return this.bdDisplayText;
    }

    public List<String> getBdPics() {
        return this.bdPics;
    }

    public List<BookChapterBean> getBookChapterBeans() {
        return this.bookChapterBeans;
    }

    public String getBookDesc() {
        return this.bookDesc;
    }

    public String getBookId() {
        return this.bookId;
    }

    public String getPlateName() {
        return plateName;
    }

    public void setPlateName(String plateName) {
        this.plateName = plateName;
    }

    public int getBookRank() {
        return this.bookRank;
    }

    public int getChapterListSize() {
        return this.chapterListSize;
    }

    public String getCharset() {
        return this.charset;
    }

    public String getChildClassName() {
        return this.childClassName;
    }

    public String getClassId() {
        return this.classId;
    }

    public String getClassName() {
        return this.className;
    }

    public String getCoverUrl() {
        return this.coverUrl;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public String getCurChapterId() {
        return this.curChapterId;
    }

    public int getCurChapterIndex() {
        return this.curChapterIndex;
    }

    public String getCurChapterName() {
        return this.curChapterName;
    }

    public int getCurChapterPage() {
        return this.curChapterPage;
    }

    public Long getFinalDate() {
        return this.finalDate;
    }

    public long getFinalRefreshData() {
        return this.finalRefreshData;
    }

    public int getFreeChapterCount() {
        return this.freeChapterCount;
    }

    /**
     * A null hasUpdate counts as false; isAudio returns false in this class, so here the result is
     * true only when hasUpdate is TRUE.
     */
    public boolean getHasUpdate() {
        return Boolean.TRUE.equals(this.hasUpdate) && !isAudio();
    }

    public String getLastChapterName() {
        return this.lastChapterName;
    }

    public String getName() {
        return this.name;
    }

    public String getParentClassId() {
        return this.parentClassId;
    }

    public String getParentClassName() {
        return this.parentClassName;
    }

    public float getProgress() {
        return this.progress;
    }

    /**
     * Only status "1" gives the finished label; "0", null or any other value gives the serialising
     * label.
     */
    public String getReadableStatus() {
        if (STATUS_FINISH.equals(status)) {
            return "完结";
        }
        return "连载";
    }

    public String getSource() {
        return this.source;
    }

    public String getStatus() {
        return this.status;
    }

    public String getTag() {
        return this.tag;
    }

    public int getViewShowStyle() {
        return this.viewShowStyle;
    }

    public String getWords() {
        return this.words;
    }

    public boolean isComplete() {
        return STATE_COMPLETION.equals(this.status);
    }

    public boolean isHasStatClick() {
        return this.hasStatClick;
    }

    public boolean isHasStatExp() {
        return this.hasStatExp;
    }



    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBdCategory(String bdCategory) {
        this.bdCategory = bdCategory;
    }

    public void setBdDisplayText(String bdDisplayText) {
        this.bdDisplayText = bdDisplayText;
    }

    public void setBdPics(List<String> bdPics) {
        this.bdPics = bdPics;
    }

    /**
     * Derives fields from the list without storing it: chapterListSize becomes its size,
     * curChapterName the name at curChapterIndex, and lastChapterName the name of the final item.
     * For 10 chapters and curChapterIndex 3 that gives size 10, item 3's name and item 9's name.
     * An empty list changes nothing, and when ListUtils.getItem yields null for an index the name
     * stays as it was, so set curChapterIndex first.
     */
    public void setBookChapterBeans(List<BookChapterBean> bookChapterBeans) {
        if (!ListUtils.isEmpty(bookChapterBeans)) {

            this.setChapterListSize(bookChapterBeans.size());
            BookChapterBean chapterBean = ListUtils.getItem(bookChapterBeans, this.getCurChapterIndex());
            if (chapterBean != null) {
                this.setCurChapterName(chapterBean.getChapterName());
            }
            chapterBean = ListUtils.getItem(bookChapterBeans, bookChapterBeans.size()-1);
            if (chapterBean != null) {
                this.setLastChapterName(chapterBean.getChapterName());
            }

        }
    }

    public void setBookDesc(String bookDesc) {
        this.bookDesc = bookDesc;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookRank(int bookRank) {
        this.bookRank = bookRank;
    }

    public void setChapterListSize(int chapterSize) {
        this.chapterListSize = chapterSize;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public void setChildClassName(String childClassName) {
        this.childClassName = childClassName;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCurChapterId(String curChapterId) {
        this.curChapterId = curChapterId;
    }

    public void setCurChapterIndex(int curChapterIndex) {
        this.curChapterIndex = curChapterIndex;
    }

    public void setCurChapterName(String curChapterName) {
        this.curChapterName = curChapterName;
    }

    public void setCurChapterPage(int curChapterPage) {
        this.curChapterPage = curChapterPage;
    }

    public void setFinalDate(Long finalDate) {
        this.finalDate = finalDate;
    }

    public void setFinalRefreshData(long finalRefreshData) {
        this.finalRefreshData = finalRefreshData;
    }

    public void setFreeChapterCount(int freeChapterCount) {
        this.freeChapterCount = freeChapterCount;
    }

    public void setHasStatClick(boolean hasStatClick) {
        this.hasStatClick = hasStatClick;
    }

    public void setHasStatExp(boolean hasStatExp) {
        this.hasStatExp = hasStatExp;
    }

    public void setHasUpdate(Boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public void setLastChapterName(String lastChapterName) {
        this.lastChapterName = lastChapterName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentClassId(String parentClassId) {
        this.parentClassId = parentClassId;
    }

    public void setParentClassName(String parentClassName) {
        this.parentClassName = parentClassName;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setViewShowStyle(int viewShowStyle) {
        this.viewShowStyle = viewShowStyle;
    }

    public void setWords(String words) {
        this.words = words;
    }

    /**
     * Fixed false here; getHasUpdate and BookChapterBean.resolveChapter read it.
     */
    public boolean isAudio() {
        return false;
    }
    @Override
    public String toString() {
        return "BookInfoBean{" +
                "bookId='" + bookId + '\'' +
                ", className='" + className + '\'' +
                ", name='" + name + '\'' +
                ", source='" + source + '\'' +
                ", progress='" + progress + '\'' +
                ", curChapterIndex='" + curChapterIndex + '\'' +
                ", curChapterPage='" + curChapterPage + '\'' +
                ", curChapterName='" + curChapterName + '\'' +
                '}';
    }

    /**
     * Copies progress, chapter index, page and chapter name from toBookBean, which must be
     * non-null; curChapterId, lastChapterName and chapterListSize are not copied.
     */
    public void updateProgressProperties(BookInfoBean toBookBean) {
        setProgress(toBookBean.getProgress());
        setCurChapterIndex(toBookBean.getCurChapterIndex());
        setCurChapterPage(toBookBean.getCurChapterPage());
        setCurChapterName(toBookBean.getCurChapterName());
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor exactly. finalDate gets a presence byte
     * before its long, hasUpdate becomes one byte (0 null, 1 true, 2 false), and the chapter list
     * goes through writeTypedList. plateName, bookRank and viewShowStyle are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bookId);
        dest.writeString(this.name);
        dest.writeString(this.source);
        dest.writeString(this.author);
        dest.writeString(this.classId);
        dest.writeString(this.className);
        dest.writeString(this.childClassName);
        dest.writeString(this.parentClassId);
        dest.writeString(this.parentClassName);
        dest.writeString(this.status);
        dest.writeString(this.words);
        dest.writeInt(this.freeChapterCount);
        dest.writeString(this.bookDesc);
        dest.writeString(this.coverUrl);
        dest.writeString(this.tag);
        dest.writeString(this.charset);
        dest.writeLong(this.finalRefreshData);
        dest.writeInt(this.curChapterIndex);
        dest.writeInt(this.curChapterPage);
        dest.writeString(this.curChapterId);
        dest.writeString(this.curChapterName);
        dest.writeString(this.lastChapterName);
        dest.writeInt(this.chapterListSize);
        if (this.finalDate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.finalDate);
        }
        dest.writeFloat(this.progress);
        dest.writeLong(this.createTime);
        dest.writeString(this.bdDisplayText);
        dest.writeString(this.bdCategory);
        dest.writeStringList(this.bdPics);
        dest.writeByte((byte) (this.hasUpdate == null ? 0 : this.hasUpdate ? 1 : 2));
        dest.writeTypedList(this.bookChapterBeans);
        dest.writeByte((byte) (this.hasStatExp ? 1 : 0));
        dest.writeByte((byte) (this.hasStatClick ? 1 : 0));
    }



    /**
     * Reads in writeToParcel's order. A finalDate flag of 0 gives null, and the hasUpdate byte
     * maps 0 to null, 1 to true and anything else to false. Fields that are not parceled keep
     * their initializers, so plateName is "default", bookRank -1 and viewShowStyle 0.
     */
    protected BookInfoBean(Parcel in) {
        this.bookId = in.readString();
        this.name = in.readString();
        this.source = in.readString();
        this.author = in.readString();
        this.classId = in.readString();
        this.className = in.readString();
        this.childClassName = in.readString();
        this.parentClassId = in.readString();
        this.parentClassName = in.readString();
        this.status = in.readString();
        this.words = in.readString();
        this.freeChapterCount = in.readInt();
        this.bookDesc = in.readString();
        this.coverUrl = in.readString();
        this.tag = in.readString();
        this.charset = in.readString();
        this.finalRefreshData = in.readLong();
        this.curChapterIndex = in.readInt();
        this.curChapterPage = in.readInt();
        this.curChapterId = in.readString();
        this.curChapterName = in.readString();
        this.lastChapterName = in.readString();
        this.chapterListSize = in.readInt();
        if (in.readByte() == 0) {
            this.finalDate = null;
        } else {
            this.finalDate = in.readLong();
        }
        this.progress = in.readFloat();
        this.createTime = in.readLong();
        this.bdDisplayText = in.readString();
        this.bdCategory = in.readString();
        this.bdPics = in.createStringArrayList();
        byte tmpHasUpdate = in.readByte();
        this.hasUpdate = tmpHasUpdate == 0 ? null : tmpHasUpdate == 1;
        // Rebuilds the chapter beans with that type's CREATOR, matching writeTypedList; a list
        // written as null comes back as null.
        this.bookChapterBeans = in.createTypedArrayList(BookChapterBean.CREATOR);
        this.hasStatExp = in.readByte() != 0;
        this.hasStatClick = in.readByte() != 0;
    }

    /**
     * Parcelable requires this public CREATOR; it delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<BookInfoBean> CREATOR = new Parcelable.Creator<BookInfoBean>() {
        @Override
        public BookInfoBean createFromParcel(Parcel source) {
            return new BookInfoBean(source);
        }

        @Override
        public BookInfoBean[] newArray(int size) {
            return new BookInfoBean[size];
        }
    };
}
