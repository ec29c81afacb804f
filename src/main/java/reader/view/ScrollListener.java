/*
 * Marker interface that declares no methods.
 */
package reader.view;

public interface ScrollListener{
}
