/*
 * Turns the reader to the next or previous page, depending on the next flag. The scroll direction
 * is right-to-left when that option is set and up otherwise, and the speed comes from
 * animationSpeedOption. isTapMode tells whether the action is a tap action.
 */
package app.voice;

import app.reader.controller.ReaderController;
import app.reader.controller.touch.TouchMode;
import reader.text.model.ChapterPosition;
import app.view.scroll.model.ScrollDirection;
import reader.repository.ReaderEngine;
import app.reader.prefs.ScrollState;
import widget.PageWidget;

public class PageTurnAction  extends ActionBase {
    public final boolean next;
    public final boolean defaultResult;

    @Override
    public void performAction(Object... params) {
        ReaderController controller = this.controller;
        ReaderEngine engine = controller;
        ScrollState state = controller.scrollState;

        int x = -1;
        int y = -1;
        // Two Integer params are taken as the touch point, and the widget animates the turn from
        // that point. Any other params, including none, make the controller scroll the page with
        // no point.
        if (params.length == 2 && params[0] instanceof Integer
                && params[1] instanceof Integer) {
            x = (Integer) params[0];
            y = (Integer) params[1];
            ChapterPosition action = next ? ChapterPosition.next : ChapterPosition.previous;
            ScrollDirection dir = state.rightToLeftOption.getValue() ? ScrollDirection.rightToLeft : ScrollDirection.up;
            int mode = state.animationSpeedOption.getValue();

            PageWidget widget = controller.getWidget();
            // Without a widget the touch-driven turn is silently dropped.
            if (widget != null) {
                widget.startAnimatedScrolling(action, x, y, dir, mode);
            }
        } else {
            ChapterPosition action = next ? ChapterPosition.next : ChapterPosition.previous;
            ScrollDirection dir = state.rightToLeftOption.getValue() ? ScrollDirection.rightToLeft : ScrollDirection.up;
            int mode = state.animationSpeedOption.getValue();

            controller.scrollPage(action, dir, mode);
        }
    }



    /**
     * defaultResult is false here, so isTapMode reports false while voice playback is active.
     */
    public PageTurnAction(ReaderController a2, boolean isNext) {
        super(a2);
        next = isNext;
        defaultResult = false;
    }

    public PageTurnAction(ReaderController a2, boolean isNext, boolean b)
    {
        super(a2);
        next = isNext;
        defaultResult = b;
    }


    @Override
    public boolean isTapMode() {
        // While voice playback is active, the touch mode option is ignored and the value fixed at
        // construction is returned.
        if (controller.isVoiceActive()) {
            return defaultResult;
        }

        TouchMode mode = controller.scrollState.touchModeOption.getValue();
        if (mode != null) {
            // Only byTap and byTapAndFlick count as tap mode; any other mode, or no mode at all,
            // gives false.
            return mode == TouchMode.byTap || mode == TouchMode.byTapAndFlick;
        }
        return false;
    }
}
