/*
 * Text page view that turns finger gestures into reader actions and takes layout, colour and
 * wallpaper settings from the controller's options. Taps are mapped by the active ScrollDirection
 * to an action, which the controller runs. In flick touch modes, press, move and release drive the
 * controller's page renderer: start, update, then finish a manual scroll. In the
 * isRightToLeftTouch case, release instead ends the widget's drag. Static accessors expose the
 * private-style state (pending flag, touch point, controller) to other classes.
 */
package app.voice;

import android.content.res.Resources;

import java.util.Map;

import app.book.ChapterEntry;
import app.reader.controller.ReaderController;
import app.reader.controller.TapType;
import app.reader.controller.touch.TouchMode;
import app.reader.data.AdDelegateHolder;
import app.reader.menu.ReaderUtility;
import reader.view.ShiftPageViewController;
import app.reader.settings.ThemeConfig;
import app.reader.menu.ReaderListener;
import link.PageRequest;
import app.reader.prefs.ScrollState;
import app.reader.controller.ReaderApp;
import reader.text.animation.ScrollType;
import reader.text.view.ReaderTextPageView;
import v4.ColorValue;

import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public final class ReaderTouchHandler extends ReaderTextPageView {
   public ReaderController readerContext;
   /**
    * Created lazily under a class lock; volatile so the double-checked null test sees a fully
    * built animator.
    */
   public volatile ScrollAnimator scrollAnimator;
   /**
    * Last resolved direction, reused while its name matches the current option.
    */
   public ScrollDirection cachedDirection;
   public PageAnimator animationProvider;
   public boolean pending;
   /**
    * Touch point of the latest press in flick mode; not updated in other modes.
    */
   public int touchX;
   public int touchY;
   /** The reading session of this view; tasks tag their events with its id (see SdCardErrorListener). */
   public final Session session = new Session();

   /** A reading session of the view, known by its id. */
   public static final class Session {
      public int id;
   }

   public ReaderTouchHandler(ReaderController ReaderController) {
      super(ReaderController);
      this.readerContext = ReaderController;
   }

   /**
    * Returns the text model's getProgress for the entry's index and name, or 0 when no text model
    * is attached.
    */
   public final float measureCharWidth(ChapterEntry entry) {
      int index = entry.index;
      String name = entry.name;
      return this.textModel != null ? this.textModel.getProgress(index, name) : 0.0F;
   }

   public static String getPageInfo(ReaderTouchHandler handler, ChapterEntry entry) {
      return handler.getChapterTitle(entry);
   }

   public static ReaderController getReaderContext(ReaderTouchHandler handler) {
      return handler.readerContext;
   }

   /**
    * Returns the value it stored, so a caller can set and test the flag in one expression.
    */
   public static boolean setPending(ReaderTouchHandler handler, boolean pending) {
      handler.pending = pending;
      return pending;
   }

   public static float getCharWidth(ReaderTouchHandler handler, ChapterEntry entry) {
      return handler.measureCharWidth(entry);
   }

   public static int getTouchX(ReaderTouchHandler handler) {
      return handler.touchX;
   }

   public static int getTouchY(ReaderTouchHandler handler) {
      return handler.touchY;
   }

   public static boolean isPending(ReaderTouchHandler handler) {
      return handler.pending;
   }

   @Override
   public boolean onFingerSingleTap(int x, int y) {
      // When double taps are enabled, a single tap is sent as singleNotDoubleTap, so the
      // direction's action table can tell it apart from a plain singleTap; the tap is always
      // reported as handled.
      this.readerContext.runAction(this.getDirection().getAction(x, y, this.getContextWidth(), this.getContextHeight(), this.readerContext.enableDoubleTapOption.getValue() ? TapType.singleNotDoubleTap : TapType.singleTap), x, y);
      return true;
   }

   @Override
   public int getLeftMargin() {
      int res = this.readerContext.leftMarginOption.getValue();
      // Without an app context or resources, the configured margin is returned unchanged.
      if (this.readerContext.appContext != null && this.readerContext.appContext.getResources() != null) {
         Resources resources = this.readerContext.appContext.getResources();
         // In landscape with a notch the configured margin is cut to a third and the notch depth
         // is added, e.g. 30 becomes 10 plus the status bar height.
         if (ReaderUtility.isLandscape() && this.readerContext.commentEnabled) {
            res = res / 3 + AdDelegateHolder.getStatusBarHeightRes(resources);
         }
      }

      return res;
   }

   public ScrollAnimator getScrollAnimator() {
      if (this.scrollAnimator == null) {
         synchronized (ScrollAnimator.class) {
            if (this.scrollAnimator == null) {
               this.scrollAnimator = new ScrollAnimator(this);
               // The repaint task is scheduled only once, when the animator is first built, with
               // the values 7500 and 15000.
               this.readerContext.scheduleTask(this.scrollAnimator.repaintTask, 7500, 15000);
            }
         }
      }

      return this.scrollAnimator;
   }

   /**
    * Resolves the page direction name and returns a shared ScrollDirection for it. An empty option
    * falls back to "up", or to "right_to_left" when the right-to-left option is on. For example,
    * with an empty option, right-to-left on and a cached "up", the lookup switches to the
    * "right_to_left" entry.
    */
   public final ScrollDirection getDirection() {
      ScrollState state = this.readerContext.scrollState;
      String direction = state.directionOption.getValue();
      String resolved = direction;
      if ("".equals(direction)) {
         String fallback = "up";
         if (state.rightToLeftOption.getValue()) {
            fallback = "right_to_left";
         }

         resolved = fallback;
      }

      if (this.cachedDirection == null || !resolved.equals(this.cachedDirection.name)) {
         Map cache = ScrollDirection.cache;
         ScrollDirection entry;
         // Entries in the static cache are shared by every handler, so each name is built at most
         // once.
         if ((entry = (ScrollDirection)cache.get(resolved)) == null) {
            entry = new ScrollDirection(resolved);
            cache.put(resolved, entry);
         }

         this.cachedDirection = entry;
      }

      return this.cachedDirection;
   }

   @Override
   public boolean onFingerDoubleTap(int x, int y) {
      this.readerContext.runAction(this.getDirection().getAction(x, y, this.getContextWidth(), this.getContextHeight(), TapType.doubleTap), x, y);
      return true;
   }

   @Override
   public boolean onFingerLongPress(int x, int y) {
      // Long presses are reported as not handled.
      return false;
   }

   public boolean isRightToLeftTouch() {
      // True only when the right-to-left option is off and shift-page mode is enabled.
      return !this.readerContext.scrollState.rightToLeftOption.getValue() ? ShiftPageViewController.isEnabled() : false;
   }

   /**
    * Built on first call and reused afterwards; unlike the scroll animator, there is no lock here.
    */
   public PageAnimator getIndexFormatter() {
      if (this.animationProvider == null) {
         this.animationProvider = new PageAnimator(this);
      }

      return this.animationProvider;
   }

   public int getSpaceBetweenColumns() {
      return this.readerContext.spaceBetweenColumnsOption.getValue();
   }

   public boolean isTwoColumnView() {
      // Two columns need a view at least as wide as it is tall, so a portrait view always gets one
      // column even when the option is on.
      return this.getContextHeight() <= this.getContextWidth() && this.readerContext.twoColumnViewOption.getValue();
   }

   @Override
   public int getTopMargin() {
      return this.readerContext.topMarginOption.getValue();
   }

   @Override
   public int getBottomMargin() {
      return this.readerContext.bottomMarginOption.getValue();
   }

   @Override
   public int getRightMargin() {
      return this.readerContext.rightMarginOption.getValue();
   }

   public ColorValue getTextColor(PageRequest pageRequest) {
      ThemeConfig profile = this.readerContext.getThemeConfig();
      if (profile == null) {
         // Without settings a ColorValue of 0 is returned so callers still get a colour.
         return new ColorValue(0);
      } else {
         // Type 1 is a link whose colour depends on whether the listener says it was visited; type
         // 2 always uses the link colour; every other type uses the plain text colour.
         byte type = pageRequest.type;
         if (type != 1) {
            return type != 2 ? profile.textColorOption.getValue() : profile.linkColorOption.getValue();
         } else {
            ReaderController controller = this.readerContext;
            ReaderListener listener = controller.readerListener;
            // With no listener, visited state cannot be checked, so the normal link colour is
            // used.
            return listener != null ? (listener.isLinkVisited(controller.book, pageRequest.id) ? profile.visitedLinkColorOption : profile.linkColorOption).getValue() : profile.linkColorOption.getValue();
         }
      }
   }

   public ColorValue getBackgroundColor() {
      ColorValue background = this.readerContext.getThemeConfig().backgroundColorOption.getValue();
      return background;
   }

   public ZLFile getWallpaperFile() {
      String path = this.readerContext.getThemeConfig().wallpaperOption.getValue();
      // An empty wallpaper option means no wallpaper; a path whose file cannot be created or does
      // not exist also yields null.
      if ("".equals(path)) {
         return null;
      } else {
         ZLFile file;
         return (file = ZLFile.createFileByPath(path)) != null && file.exists() ? file : null;
      }
   }

   @Override
   public boolean onFingerMove(int x, int y, boolean flag) {
      // Moves are forwarded to the renderer only in flick modes, and are always reported as
      // handled.
      if (this.isFlickMode()) {
         app.view.scroll.model.ScrollDirection scrollDirection = this.readerContext.scrollState.rightToLeftOption.getValue() ? app.view.scroll.model.ScrollDirection.rightToLeft : app.view.scroll.model.ScrollDirection.up;
         app.view.scroll.PageAnimator animationController = this.readerContext.getPageRenderer();
         if (animationController != null) {
            animationController.updateFingerPosition(x, y);
         }
      }

      return true;
   }

   @Override
   public boolean onFingerPress(int x, int y) {
      // Locked on the handler so the stored touch point and the scroll start are set together.
      synchronized (this) {
         if (this.isFlickMode()) {
            this.touchX = x;
            this.touchY = y;
            app.view.scroll.PageAnimator animationController = this.readerContext.getPageRenderer();
            if (animationController != null) {
               animationController.startManualScroll(x, y);
            }
         }

         return true;
      }
   }

   @Override
   public boolean onFingerRelease(int x, int y) {
      // Release takes one of two paths: the isRightToLeftTouch case ends the Android widget's
      // drag, otherwise the renderer finishes the manual scroll. Returns false only when the app,
      // its activity or its widget is missing.
      if (this.isFlickMode()) {
         if (this.isRightToLeftTouch()) {
            ReaderApp app = (ReaderApp) ZLibrary.Instance();
            if (app == null || app.getActivity() == null) {
               return false;
            }

            ZLAndroidWidget widget = app.getWidget();
            if (widget == null) {
               return false;
            }

            widget.endDrag();
         } else {
            ReaderController controller = this.readerContext;
            // The animation speed option is passed as the duration of the finishing scroll.
            int duration = controller.scrollState.animationSpeedOption.getValue();
            app.view.scroll.PageAnimator renderer = controller.getPageRenderer();
            if (renderer != null) {
               renderer.finishManualScroll(x, y, duration);
            }
         }
      }

      return true;
   }

   public final boolean isFlickMode() {
      TouchMode mode = this.readerContext.scrollState.touchModeOption.getValue();
      // Both the flick-only and tap-and-flick modes count as flick mode.
      return mode == TouchMode.byFlick || mode == TouchMode.byTapAndFlick;
   }

   public ScrollType getScrollType() {
      return ScrollType.EXTRUDE;
   }
}
