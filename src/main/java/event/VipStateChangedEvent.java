package event;

/** The user's VIP state changed (after a VIP login). */
public class VipStateChangedEvent {
}
