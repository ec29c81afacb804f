package hudong;

import hudongconfig.DanmuConfig;

/**
 * The interaction (hudong) settings of a chapter.
 */
public class HudongConfig {
    public DanmuConfig danmuConfig;
}
