package state;

/**
 * The state a novel screen is given together with its full-screen flag (setNightModeState); the
 * screens keep it in their pageState field.
 */
public class PageState {
}
