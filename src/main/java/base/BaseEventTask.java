package base;

import app.novel.reader.ReaderAbstractBase;

/**
 * Task基类，如果需要使用Task，则需要继承该类。
 *
 */
abstract public class BaseEventTask extends ReaderAbstractBase {
}
