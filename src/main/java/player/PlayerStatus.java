package player;

/** A status change of an ad video player, as its updatePlayerStatus hook receives it. */
public class PlayerStatus {
}
