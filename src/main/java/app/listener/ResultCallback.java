/*
 * Outcome callback: success carries nothing, and failure carries an int value.
 */
package app.listener;

public interface ResultCallback {
	void onSuccess();;

	void onFailure(int value);;
}
