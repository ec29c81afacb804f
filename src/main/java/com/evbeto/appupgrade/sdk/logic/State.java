/*
 * Upgrade lifecycle states, each mapped to a fixed integer so a stored number converts back
 * through getState.
 */
package com.evbeto.appupgrade.sdk.logic;

/*********************************************
 * 升级状态的集合类
 */
public enum State {
    INITIAL(1),
    CHECKING(2),
    READY_TO_DOWNLOAD(3),
    DOWNLOADING(4),
    DOWNLOAD_INTERRUPT(5),
    DOWNLOAD_PAUSED(6),
    DOWNLOAD_COMPLETE(7),
    INSTALLING(8);

    private int mValue;

    State(int value){
        mValue = value;
    }

    public int value() {
        return mValue;
    }

    /**
     * Linear search over values; a number outside 1 to 8, such as 0 or 9, yields null.
     */
    public static State getState(int state){
        for(State temp:values()){
            if(temp.value() == state){
                return temp;
            }
        }
        return null;
    }
}
