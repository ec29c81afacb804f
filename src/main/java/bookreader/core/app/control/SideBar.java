package bookreader.core.app.control;

/** A notice area of the reader (ReaderController.sideBar) that the voice reader can show text in. */
public interface SideBar {
}
