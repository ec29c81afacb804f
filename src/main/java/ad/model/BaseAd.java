/*
 * Empty abstract serializable base, the declared type of AdContainer.ad.
 */
package ad.model;

import java.io.Serializable;

public abstract class BaseAd implements Serializable {
}
