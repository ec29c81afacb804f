package app.reader.controller;

/**
 * What tapping a word does.
 */
public enum WordTappingAction {
    doNothing,
    selectSingleWord,
    startSelecting,
    openDictionary
}
