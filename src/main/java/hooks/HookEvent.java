package hooks;

/** Event of the reader that the voice player subscribes to (tts.player.TtsPlayerController registers handler.ResultHandlerJob for it). */
public class HookEvent {
}
