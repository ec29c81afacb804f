package contract;

/**
 * The presenter behind the voice player page (NovelVoicePlayerActivity.setPresenter).
 */
public interface VoicePresenter {
}
