/*
 * Base for actions that run against a reader and its controller. Each subclass checks readerRef
 * for a live reader before using it.
 */
package app.reader.action;

import java.lang.ref.WeakReference;

import app.voice.ActionBase;
import app.reader.controller.ReaderController;

import org.geometerplus.android.fbreader.FBReader;

public abstract class ReaderActionBase extends ActionBase {

	/**
	 * A weak reference, so the action does not keep the reader from being garbage-collected.
	 */
	public final WeakReference<FBReader> readerRef;

	public ReaderActionBase(final FBReader reader, final ReaderController controller) {
		super(controller);
		this.readerRef = new WeakReference<FBReader>(reader);
	}

}
