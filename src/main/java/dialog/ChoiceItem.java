package dialog;

/**
 * One selectable entry: the shown label and the int value compared against the checked value.
 */
public  class ChoiceItem {
    public int value;
    public String label;

    public ChoiceItem(String label, int value) {
        this.value = value;
        this.label = label;
    }
}
