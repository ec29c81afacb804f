package reader.view;

/**
 * What ShiftPageViewController.onPageLoaded is handed when the pages of a load are ready; the
 * controller reads nothing from it.
 */
public class AdParser {
}
