/*
 * Holds one book's catalog data, which Gson fills from JSON keys, together with local reading
 * state such as the current chapter, page, progress and update flag. Instances move between
 * Android components through Parcelable. For that to work, the constructor taking a Parcel must
 * read fields in exactly the order writeToParcel writes them. clone makes a separate copy through
 * a Gson JSON round trip. setBookChapterBeans and updateProgressProperties fill the reading-state
 * fields from a chapter list or from another instance, and the readable* methods turn the status
 * and channel codes into display text.
 */
package com.smart.app.jijia.pelnevel.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.app.jijia.freenovel.entity.BookChapterBean;
import com.smart.app.jijia.freenovel.utils.ListUtils;

import java.util.List;

/**
 * 书籍信息
 *
 */
@Keep
public class BookInfoBean implements  Cloneable, Parcelable{
    @Expose
    @SerializedName("bookId") private String bookId;                             //书籍ID
    @Expose
    @SerializedName("bookName") private String name;                           //书籍名称
    @Expose
    @SerializedName("source") private String source;                           //书籍来源
    @Expose
    @SerializedName("author") private String author = "";                         //作者名字
    @Expose
    @SerializedName("classId") private String classId;                           //书籍类别ID
    @Expose
    @SerializedName("className") private String className;                         //书籍类别名字
    @Expose
    @SerializedName("childClassName") private String childClassName;
    @Expose
    @SerializedName("parentClassId") private String parentClassId;               //书籍 父分类ID
    @Expose
    @SerializedName("parentClassName") private String parentClassName = "";           //书籍 父分类名字
    /**
     * Compared as a string with "1" by isComplete and getReadableStatus, so null or any other
     * value counts as ongoing.
     */
    @Expose
    @SerializedName("status") private String status;                           // 是否完结 （0为连载 1为完结）
    @Expose
    @SerializedName("words") private String words;                             //字数
    /**
     * An int, so a missing JSON key leaves it at 0.
     */
    @Expose
    @SerializedName("freeChapterCount") private int freeChapterCount;                        //免费章节数
    @Expose
    @SerializedName("bookDesc") private String bookDesc;
    @Expose
    @SerializedName("cover") private String coverUrl;
    /**
     * Only "1" and "2" are recognized by getReadableChannel; this empty default and any other
     * value give an empty string.
     */
    @Expose
    @SerializedName("channelId") private String channelId = "";               //男女分类  1：男  2：女

    private int viewShowStyle;
    private String bdDisplayText;
    private String bdCategory;
    /**
     * Public and also reachable through getBdPics and setBdPics, which hand the same list object
     * in and out.
     */
    public List<String> bdPics;
    private String tag;

    private boolean hasStatExp;
    private boolean hasStatClick;
    /**
     * Stays -1 until setBookRank is called. It is not written to the Parcel, so an unparceled copy
     * also reads -1.
     */
    private int bookRank = -1;

    //current bookinfo only
    private String curChapterId;
    private String curChapterName;
    private String lastChapterName;
    /**
     * Changes only through its setter and setBookChapterBeans, and stays 0 until a non-empty
     * chapter list arrives.
     */
    private int chapterListSize = 0;
    private int curChapterIndex;
    private int curChapterPage;
    private long finalRefreshData;
    private float progress;
    /**
     * A boxed Long, so null can mean unset; for the same reason writeToParcel writes a marker byte
     * before it.
     */
    private Long finalDate;
    /**
     * Defaults to the moment of construction; the Parcel constructor, the all-arguments
     * constructor or Gson overwrite it when they carry a value.
     */
    private long createTime = System.currentTimeMillis();
    //book update info
    private Boolean hasUpdate = false;

    /**
     * Not written to the Parcel, so an unparceled copy always reads "default".
     */
    private String plateName = "default";

    private String charset = "Unicode";
    /**
     * No setter assigns this field. Only the Parcel constructor fills it, or Gson reflection such
     * as the round trip in clone; on other instances getBookChapterBeans returns null.
     */
    private List<BookChapterBean> bookChapterBeans;

    /**
     * Android reads this static field to rebuild instances; createFromParcel delegates to the
     * protected Parcel constructor and newArray allocates an array of nulls.
     */
    public static final Parcelable.Creator<BookInfoBean> CREATOR = new Parcelable.Creator<BookInfoBean>(){
        @Override
        public BookInfoBean createFromParcel(Parcel parcel){
            return new BookInfoBean(parcel);
        }

        @Override
        public BookInfoBean[] newArray(int i){
            return new BookInfoBean[i];
        }
    };

    public BookInfoBean(String bookId){
        this.bookId = bookId;
    }

    /**
     * Serializes this object to JSON and parses it back with a default Gson, giving a copy with
     * its own lists and nested objects. If either step throws, the same instance is returned, so
     * callers cannot count on getting a distinct object.
     */
    @Override
    public Object clone(){
        try {
            Gson mGson = new Gson();
            BookInfoBean dolly = mGson.fromJson(mGson.toJson(this), BookInfoBean.class);
            return dolly;
        } catch (Exception e){
            return this;
        }
    }

    public int getChapterListSize(){
        return chapterListSize;
    }

    public long getCreateTime(){
        return createTime;
    }

    /**
     * Fixed to false for every instance of this class.
     */
    public boolean isAudio(){
        return false;
    }

    public String getName(){
        return name;
    }

    public String getSource(){
        return source;
    }

    public String getAuthor(){
        return author;
    }

    public String getParentClassId(){
        return parentClassId;
    }

    public String getStatus(){
        return status;
    }

    public String getWords(){
        return words;
    }

    public float getProgress(){
        return progress;
    }

    public String getCurChapterId(){
        return curChapterId;
    }

    public String getCurChapterName(){
        return curChapterName;
    }

    public String getLastChapterName(){
        return lastChapterName;
    }

    public String getCharset(){
        return charset;
    }

    public String getBookId(){
        return bookId;
    }

    public void setName(String name){
        this.name = name;
    }

    public void setSource(String source){
        this.source = source;
    }

    public void setAuthor(String author){
        this.author = author;
    }

    public void setParentClassId(String parentClassId){
        this.parentClassId = parentClassId;
    }

    public void setStatus(String status){
        this.status = status;
    }

    public void setWords(String words){
        this.words = words;
    }

    public void setCurChapterId(String curChapterId){
        this.curChapterId = curChapterId;
    }

    public void setCurChapterName(String curChapterName){
        this.curChapterName = curChapterName;
    }

    /**
     * A null hasUpdate (a Parcel read leaves it null when the flag byte is 0) counts as false.
     * isAudio is always false in this class, so the result is hasUpdate itself.
     */
    public boolean getHasUpdate(){
        return Boolean.TRUE.equals(hasUpdate) && !isAudio();
    }

    public void setHasUpdate(Boolean hasUpdate){
        this.hasUpdate = hasUpdate;
    }

    public String getBdCategory(){
        return bdCategory;
    }

    public String getBdDisplayText(){
        return bdDisplayText;
    }

    public List<String> getBdPics(){
        return bdPics;
    }

    public String getChannelId(){
        return channelId;
    }

    public String getCoverUrl(){
        return coverUrl;
    }

    public int getViewShowStyle(){
        return viewShowStyle;
    }

    public int getFreeChapterCount(){
        return freeChapterCount;
    }

    public long getFinalRefreshData(){
        return finalRefreshData;
    }

    public int getCurChapterIndex(){
        return curChapterIndex;
    }

    public int getCurChapterPage(){
        return curChapterPage;
    }

    public void setCreateTime(long createTime){
        this.createTime = createTime;
    }

    public void setChapterListSize(int chapterListSize){
        this.chapterListSize = chapterListSize;
    }

    public void setProgress(float progress){
        this.progress = progress;
    }

    public void setCurChapterIndex(int curChapterIndex){
        this.curChapterIndex = curChapterIndex;
    }

    public void setCurChapterPage(int curChapterPage){
        this.curChapterPage = curChapterPage;
    }

    public void setFinalRefreshData(long finalRefreshData){
        this.finalRefreshData = finalRefreshData;
    }

    public void setChannelId(String channelId){
        this.channelId = channelId;
    }

    public void setCoverUrl(String coverUrl){
        this.coverUrl = coverUrl;
    }

    public void setBdDisplayText(String bdDisplayText){
        this.bdDisplayText = bdDisplayText;
    }

    public void setBdCategory(String bdCategory){
        this.bdCategory = bdCategory;
    }

    public void setBdPics(List<String> bdPics){
        this.bdPics = bdPics;
    }

    public void setViewShowStyle(int viewShowStyle){
        this.viewShowStyle = viewShowStyle;
    }

    public String getTag(){
        return tag;
    }

    public void setTag(String tag){
        this.tag = tag;
    }

    public boolean isHasStatExp(){
        return hasStatExp;
    }

    public void setHasStatExp(boolean hasStatExp){
        this.hasStatExp = hasStatExp;
    }

    public boolean isHasStatClick(){
        return hasStatClick;
    }

    public void setHasStatClick(boolean hasStatClick){
        this.hasStatClick = hasStatClick;
    }

    public void setBookId(String bookId){
        this.bookId = bookId;
    }

    public void setCharset(String charset){
        this.charset = charset;
    }

    public List<BookChapterBean> getBookChapterBeans(){
        return bookChapterBeans;
    }

    // Only derives chapter count, current and last chapter names; the list itself is not stored
    public void setBookChapterBeans(List<BookChapterBean> list){
        // Lists that ListUtils.isEmpty reports as empty are ignored, leaving the size and names as
        // they were. The current entry is picked by curChapterIndex, so that index must be set
        // first. For example, with ten chapters and index 3, the fourth entry's getAdScene value
        // becomes curChapterName and the tenth entry's becomes lastChapterName.
        if (!ListUtils.isEmpty(list)){
            setChapterListSize(list.size());
            // The result is checked for null; a null entry leaves the earlier current name in
            // place.
            BookChapterBean beanCover = ListUtils.get(list, getCurChapterIndex());
            if (beanCover != null)
                setCurChapterName(beanCover.getAdScene());
            BookChapterBean beanLast = ListUtils.get(list, list.size() - 1);
            if (beanLast != null)
                setLastChapterName(beanLast.getAdScene());
        }
    }

    public String getParentClassName(){
        return parentClassName;
    }

    public void setParentClassName(String parentClassName){
        this.parentClassName = parentClassName;
    }

    public String getBookDesc(){
        return bookDesc;
    }

    /**
     * 书籍的简介或者推荐语
     */
    public void setBookDesc(String bookDesc){
        this.bookDesc = bookDesc;
    }

    public String getChildClassName(){
        return childClassName;
    }

    public void setChildClassName(String childClassName){
        this.childClassName = childClassName;
    }

    public String getClassId(){
        return classId;
    }

    public void setClassId(String classId){
        this.classId = classId;
    }

    public String getClassName(){
        return className;
    }

    public void setClassName(String className){
        this.className = className;
    }

    public void setFreeChapterCount(int freeChapterCount){
        this.freeChapterCount = freeChapterCount;
    }

    public void setLastChapterName(String lastChapterName){
        this.lastChapterName = lastChapterName;
    }

    public String getPlateName(){
        return plateName;
    }

    public void setPlateName(String plateName){
        this.plateName = plateName;
    }

    public int getBookRank(){
        return bookRank;
    }

    public void setBookRank(int bookRank){
        this.bookRank = bookRank;
    }

    public Long getFinalDate(){
        return finalDate;
    }

    public void setFinalDate(Long finalDate){
        this.finalDate = finalDate;
    }

    /**
     * Fixed to false for every instance of this class.
     */
    public boolean getReplaceEnable(){
        return false;
    }

    /**
     * Putting the constant first means a null status returns false instead of throwing.
     */
    public boolean isComplete(){
        return STATE_COMPLETION.equals(status);
    }

    /**
     * Only status "1" gives "完结"; "0", null or any other code gives "连载".
     */
    public String getReadableStatus(){
        if (STATE_COMPLETION.equals(status)){
            return "完结";
        } else {
            return "连载";
        }
    }

    /**
     * For example, "1" gives "男" and "2" gives "女"; null, "" or "3" all fall through to the empty
     * string.
     */
    public String getReadableChannel(){
        if (channelId != null && !channelId.isEmpty()){
            if (CHANNEL_MALE.equals(channelId)){
                return "男";
            } else if (CHANNEL_FEMALE.equals(channelId)){
                return "女";
            }
        }
        return "";
    }

    @Override
    public String toString(){
        return "BookInfoBean{" +
                "bookId='" + bookId + '\'' + ", className='" + className + '\'' +
                ", name='" + name + '\'' + ", source='" + source + '\'' +
                ", progress='" + progress + '\'' + ", curChapterIndex='" + curChapterIndex + '\'' +
                ", curChapterPage='" + curChapterPage + '\'' + ", curChapterName='" + curChapterName + '\'' + '}';
    }

    /**
     * Copies only the reading position: progress, chapter index, page and chapter name.
     * curChapterId, chapterListSize and lastChapterName keep their own values, and a null argument
     * throws NullPointerException.
     */
    public void updateProgressProperties(BookInfoBean bookInfoBean){
        setProgress(bookInfoBean.getProgress());
        setCurChapterIndex(bookInfoBean.getCurChapterIndex());
        setCurChapterPage(bookInfoBean.getCurChapterPage());
        setCurChapterName(bookInfoBean.getCurChapterName());
    }

    /**
     * These codes are compared against the JSON channelId and status values; STATE_COMPLETION has
     * the same value as the public STATUS_FINISH.
     */
    private static final String CHANNEL_MALE = "1";
    private static final String CHANNEL_FEMALE = "2";
    private static final String STATE_COMPLETION = "1";
    public static final String STATUS_FINISH = "1";
    public static final String STATUS_PUBLISH = "0";
    public static final String LOCAL_TAG = "loc_book";

    /**
     * Gson can build instances through this constructor, so all field initializers apply before
     * JSON values are set.
     */
    public BookInfoBean(){
    }

    /**
     * The argument order differs from both the field order and the Parcel order, so callers must
     * match this signature by position. The bd* fields, bookRank, hasUpdate, plateName and the
     * stat flags keep their defaults.
     */
    public BookInfoBean(String bookId, String name, String source, String author, String parentClassId, String parentClassName,
                        String classId, String className, String childClassName, String status, String words, int freeChapterCount, String bookDesc,
                        String coverUrl, String channelId, int viewShowStyle, String tag, String charset, long finalRefreshData,
                        int curChapterIndex, int curChapterPage, String curChapterId, String curChapterName, String lastChapterName,
                        int chapterListSize, Long finalDate, float progress, long createTime){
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
        this.channelId = channelId;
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

    /**
     * Field initializers run before this body, so the fields not read here (viewShowStyle,
     * bookRank, plateName) keep 0, -1 and "default". Every read must stay in step with the
     * matching write in writeToParcel, or all later fields shift.
     */
    protected BookInfoBean(Parcel in){
        bookId = in.readString();
        name = in.readString();
        source = in.readString();
        author = in.readString();
        classId = in.readString();
        className = in.readString();
        childClassName = in.readString();
        parentClassId = in.readString();
        parentClassName = in.readString();
        status = in.readString();
        words = in.readString();
        freeChapterCount = in.readInt();
        bookDesc = in.readString();
        coverUrl = in.readString();
        channelId = in.readString();
        tag = in.readString();
        charset = in.readString();
        finalRefreshData = in.readLong();
        curChapterIndex = in.readInt();
        curChapterPage = in.readInt();
        curChapterId = in.readString();
        curChapterName = in.readString();
        lastChapterName = in.readString();
        chapterListSize = in.readInt();
        // A marker byte of 0 means null and no long follows; any other value means a long follows.
        byte tmpFinalDate = in.readByte();
        finalDate = tmpFinalDate == 0 ? null : in.readLong();
        progress = in.readFloat();
        createTime = in.readLong();
        bdDisplayText = in.readString();
        bdCategory = in.readString();
        bdPics = in.createStringArrayList();
        // Decodes the three-state byte: 0 gives null, 1 gives true, and any other value, such as
        // the 2 written for false, gives false.
        byte tmpHasUpdate = in.readByte();
        hasUpdate = tmpHasUpdate == 0 ? null : tmpHasUpdate == 1;
        // Uses BookChapterBean.CREATOR, so the elements must be read back the way writeTypedList
        // wrote them.
        bookChapterBeans = in.createTypedArrayList(BookChapterBean.CREATOR);
        hasStatExp = in.readByte() != 0;
        hasStatClick = in.readByte() != 0;
    }

    /**
     * Returns 0 because no file descriptors are written to the Parcel.
     */
    @Override
    public int describeContents(){
        return 0;
    }

    /**
     * Any field added or moved here must be mirrored at the same position in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags){
        dest.writeString(bookId);
        dest.writeString(name);
        dest.writeString(source);
        dest.writeString(author);
        dest.writeString(classId);
        dest.writeString(className);
        dest.writeString(childClassName);
        dest.writeString(parentClassId);
        dest.writeString(parentClassName);
        dest.writeString(status);
        dest.writeString(words);
        dest.writeInt(freeChapterCount);
        dest.writeString(bookDesc);
        dest.writeString(coverUrl);
        dest.writeString(channelId);
        dest.writeString(tag);
        dest.writeString(charset);
        dest.writeLong(finalRefreshData);
        dest.writeInt(curChapterIndex);
        dest.writeInt(curChapterPage);
        dest.writeString(curChapterId);
        dest.writeString(curChapterName);
        dest.writeString(lastChapterName);
        dest.writeInt(chapterListSize);
        // The marker byte lets the reader tell a null finalDate from a stored value without
        // reserving a special long.
        if (finalDate == null){
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(finalDate);
        }
        dest.writeFloat(progress);
        dest.writeLong(createTime);
        dest.writeString(bdDisplayText);
        dest.writeString(bdCategory);
        dest.writeStringList(bdPics);
        // Packs the nullable Boolean into one byte: null is 0, true is 1, false is 2.
        dest.writeByte((byte) (hasUpdate == null ? 0 : hasUpdate ? 1 : 2));
        dest.writeTypedList(bookChapterBeans);
        dest.writeByte((byte) (hasStatExp ? 1 : 0));
        dest.writeByte((byte) (hasStatClick ? 1 : 0));
    }
}
