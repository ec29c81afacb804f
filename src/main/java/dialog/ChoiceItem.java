package dialog;

/**
 * One selectable entry: the shown label and the int value compared against the checked value.
 */
public  class ChoiceItem {
    public int value;
    public String label;
    /** Position of the item in a NovelSingleChoiceView row. */
    public int index;
    public Boolean selected = Boolean.FALSE;
    /** Told when the item is chosen in a NovelSingleChoiceView, and cleared when another one is. */
    public novel.settings.SingleChoiceListener listener;

    public ChoiceItem(String label, int value) {
        this.value = value;
        this.label = label;
    }
}
