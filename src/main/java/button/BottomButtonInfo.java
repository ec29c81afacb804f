package button;

/**
 * The book detail page's bottom bar: its listen (btn_type 1), rule (2) and read (3) buttons, and
 * the page state the buttons need.
 */
public class BottomButtonInfo {
    /**
     * Set with the buttons from the detail page's script.
     */
    public boolean isGenuine;
    public String saveContent;
    public String fromAction;
    /**
     * Filled by btn_type: 1 goes here, 2 to ruleButton, 3 to readButton.
     */
    public ButtonInfo ttsButton;
    public ButtonInfo ruleButton;
    public ButtonInfo readButton;
}
