/*
 * Serializable holder filled by each parseDiscount method: a title, a nine-column details table,
 * and the sum-up and saveall parts.
 */
package app.purchase;

import java.io.Serializable;

/**
 * 章节的优惠信息
 */
public class DiscountInfo implements Serializable {
    /**
     * 标题
     */
    public String a;
    /**
     * 优惠明细，每项 9 个字段
     */
    public String[][] b;
    public ChapterContent.SumUpInfo c;
    public ChapterContent.SaveAllInfo d;
}
