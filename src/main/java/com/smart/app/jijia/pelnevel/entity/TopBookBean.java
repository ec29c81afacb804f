/*
 * Ranking data for one channel: a channel code, one of the three constants below, and its list of
 * RankBooksBean entries.
 */
package com.smart.app.jijia.pelnevel.entity;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class TopBookBean {

    // 频道类型(0 全部，默认为0)
    public final static int CHANEL_ALL = 0;
    // 男频
    public final static int CHANEL_MALE = 1;
    // 女频
    public final static int CHANEL_FMALE = 2;

    /**
     * Defaults to CHANEL_ALL. setChannel accepts any int and does not check it against the
     * constants.
     */
    private int channel = CHANEL_ALL;

    /**
     * Null until setRankBooksBeanList is called.
     */
    private List<RankBooksBean> rankBooksBeanList;

    public int getChannel() {
        return channel;
    }

    public List<RankBooksBean> getRankBooksBeanList() {
        return rankBooksBeanList;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setRankBooksBeanList(List<RankBooksBean> rankBooksBeanList) {
        this.rankBooksBeanList = rankBooksBeanList;
    }
}
