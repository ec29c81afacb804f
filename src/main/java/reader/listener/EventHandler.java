package reader.listener;

/**
 * Callbacks for reader selection events; subclasses receive the selection count and the paragraph
 * and element range.
 */
public abstract class EventHandler {

    public abstract void onSelect(int eventCount);

    /**
     * 选中范围
     *
     * @param startParIndex     开始段落
     * @param startElementIndex 段前偏移量
     * @param endParIndex       结束段落
     * @param endElementIndex   段后偏移量
     */
    public abstract void onRange(int startParIndex, int startElementIndex, int endParIndex, int endElementIndex);

}
