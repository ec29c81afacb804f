/*
 * An empty holder type built from a ShiftPageAdapter that carries no fields.
 */
package reader.view;

public class EmptyHolder{
        public EmptyHolder(ShiftPageAdapter adapter) {
            super();
        }
}
