package bulletscreen;

import java.util.List;

/** Operation bullets and the strategy they are shown by. */
public class OperateData {
    /**
     * Stays 0 when the answer gives no strategy.
     */
    public int strategy;
    public List<BulletItem> items;
}
