/*
 * Pairs a page index with the ShiftPageAdapter that owns it.
 */
package reader.view;

public class PageHolder{
        public int index;
        public PageHolder(ShiftPageAdapter adapter, int pageIndex, String str) {
            host = adapter;
            index = pageIndex;
        }

        public final ShiftPageAdapter host;
}
