package bulletscreen;

import java.util.List;

/** The texts the bullet input button cycles through; null until the answer holds some. */
public class BulletInputBtnData {
    /**
     * Public and unset by default, so readers must handle null.
     */
    public List<String> texts;
}
