/*
 * Sends reader messages, each an id plus a text payload, through StringUtils.send from a lazily
 * created singleton.
 */
package novel.voice;

import text.StringUtils;

/**
 * 阅读器消息发送类
 */
public class ReaderMessageSender {
    public static ReaderMessageSender instance;

    public static ReaderMessageSender getInstance() {
        if (instance == null) {
            synchronized (ReaderMessageSender.class) {
                if (instance == null) {
                    instance = new ReaderMessageSender();
                }
            }
        }
        return instance;
    }

    /**
     * Final, so subclasses can't override it; notifySynthesizerDataChanged and any other caller
     * share this one send path.
     */
    public final void sendMessage(String msgId, String msg) {
        StringUtils.send(msgId, msg);
    }

    /**
     * 通知合成数据发生变化
     */
    public void notifySynthesizerDataChanged(boolean accept) {
        // The flag travels as the text "true" or "false".
        sendMessage("READER_MSG_CHANGE_SYNTHESIZER_DATA", String.valueOf(accept));
    }

}
