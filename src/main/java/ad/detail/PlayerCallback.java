/*
 * Empty SignCallback that bindPlayer hands to the player with each fresh start.
 */
package ad.detail;

public class PlayerCallback implements SignCallback {

  public PlayerCallback(AdDetailController controller) {
  }
}
