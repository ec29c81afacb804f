package bulletscreen;

import java.util.List;

/** The bullets a chapter opens with; null until the answer holds some. */
public class InitData {
    /**
     * Readers must handle null as well as an empty list.
     */
    public List<BulletItem> items;
}
