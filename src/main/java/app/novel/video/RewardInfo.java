package app.novel.video;

public abstract class RewardInfo {

}
