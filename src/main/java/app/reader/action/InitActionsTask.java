/*
 * Sets up the reader's engine. It prepares the engine's actions, registers voice, theme, menu,
 * brightness and orientation actions under string ids in its action map, and attaches the engine
 * to the reader. It then opens the book from the activity's intent and starts the reading timer.
 * With no engine, nothing is done.
 */
package app.reader.action;

import app.voice.ActionBase;
import actions.ExitAction;
import app.voice.FontSizeAction;
import app.voice.PageTurnAction;
import app.voice.ReadIndexAction;
import actions.ThemeAction;
import actions.VolumeKeyScrollAction;
import app.reader.controller.ReaderController;
import refresh.RefreshPageAction;

import org.geometerplus.android.fbreader.FBReader;

public class InitActionsTask implements Runnable {

	public final FBReader reader;

	public InitActionsTask(final FBReader reader) {
		this.reader = reader;
	}

	@Override
	public void run() {
		final ReaderController engine = FBReader.getEngine(reader);
		if (engine != null) {
			// Runs before any id is registered below.
			engine.prepareActions();
			// The three line-spacing ids share ReadIndexAction and differ only in the numeric
			// argument.
			final ActionBase lineSpaceClose = new ReadIndexAction(engine, 161);
			engine.actionMap.put("lineSpaceClose", lineSpaceClose);
			final ActionBase lineSpaceMiddle = new ReadIndexAction(engine, 170);
			engine.actionMap.put("lineSpaceMiddle", lineSpaceMiddle);
			final ActionBase lineSpaceLoose = new ReadIndexAction(engine, 180);
			engine.actionMap.put("lineSpaceLoose", lineSpaceLoose);
			// The font ids differ only in the sign of the step.
			final ActionBase increaseFont = new FontSizeAction(engine, +1);
			engine.actionMap.put("increaseFont", increaseFont);
			final ActionBase decreaseFont = new FontSizeAction(engine, -1);
			engine.actionMap.put("decreaseFont", decreaseFont);
			// The next- and previous-page ids differ in direction. The voice variant adds a third
			// true argument.
			final ActionBase nextPage = new PageTurnAction(engine, true);
			engine.actionMap.put("nextPage", nextPage);
			final ActionBase prevPage = new PageTurnAction(engine, false);
			engine.actionMap.put("previousPage", prevPage);
			final ActionBase nextPageVoice = new PageTurnAction(engine, true, true);
			engine.actionMap.put("nextPageVoice", nextPageVoice);
			final ActionBase refreshPage = new RefreshPageAction(engine);
			engine.actionMap.put("refreshPage", refreshPage);
			// Volume keys scroll forward or backward through the same action class.
			final ActionBase scrollForward = new VolumeKeyScrollAction(engine, true);
			engine.actionMap.put("volumeKeyScrollForward", scrollForward);
			final ActionBase scrollBackward = new VolumeKeyScrollAction(engine, false);
			engine.actionMap.put("volumeKeyScrollBackward", scrollBackward);
			// Most theme ids match their theme names. The exception is "night", which maps to
			// "defaultDark".
			final ActionBase memoryTheme = new ThemeAction(engine, "memory");
			engine.actionMap.put("memory", memoryTheme);
			final ActionBase eyeFriendlyTheme = new ThemeAction(engine, "eye_friendly");
			engine.actionMap.put("eye_friendly", eyeFriendlyTheme);
			final ActionBase parchmentTheme = new ThemeAction(engine, "parchment");
			engine.actionMap.put("parchment", parchmentTheme);
			final ActionBase simpleTheme = new ThemeAction(engine, "simple");
			engine.actionMap.put("simple", simpleTheme);
			final ActionBase nightTheme = new ThemeAction(engine, "defaultDark");
			engine.actionMap.put("night", nightTheme);
			final ActionBase yellowTheme = new ThemeAction(engine, "darkyellow");
			engine.actionMap.put("darkyellow", yellowTheme);
			final ActionBase grayTheme = new ThemeAction(engine, "gray");
			engine.actionMap.put("gray", grayTheme);
			final ActionBase exitAction = new ExitAction(engine);
			engine.actionMap.put("exit", exitAction);
			// The reader screen's own actions, looked up by ReaderMenuClickListener, ReaderService
			// and the menus.
			engine.actionMap.put("menu_hide", new ToggleAction(reader, engine));
			// A tap in the page's middle shows the main menu (ScrollDirection).
			engine.actionMap.put("menu", new ShowToastAction(reader, engine));
			// The main menu's next/previous chapter buttons and its settings entry (MenuItemClickListener,
			// ReaderMenuClickListener).
			engine.actionMap.put("next_paragraph", new GotoOffsetAction(reader, engine, +1));
			// An offset of -1 moves to the previous chapter, with the clamping done in
			// GotoOffsetAction.
			engine.actionMap.put("last_paragraph", new GotoOffsetAction(reader, engine, -1));
			engine.actionMap.put("preferences", new ShowPreferenceAction(reader, engine));
			// Brightness changes by one level per call, within the range BrightnessAction
			// enforces.
			engine.actionMap.put("increaseBrightness", new BrightnessAction(reader, engine, +1));
			engine.actionMap.put("decreaseBrightness", new BrightnessAction(reader, engine, -1));
			// The string given here is stored in the orientation option and matched by
			// OrientationAction.setOrientation.
			engine.actionMap.put("screenOrientationPortrait", new OrientationAction(reader, engine, "portrait"));
			engine.actionMap.put("screenOrientationLandscape", new OrientationAction(reader, engine, "landscape"));
			// The engine is attached only after every action is in its map.
			FBReader.attachEngine(reader, engine);
		}

		if (engine != null) {
			// The book opens only after the engine is attached, and the reading timer starts after
			// the open call.
			FBReader.openBook(reader, reader.getIntent(), null, false);
			FBReader.startReadingTimer(reader);
		}
	}

}
