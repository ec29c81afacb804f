/*
 * Declares an abstract base page that adds nothing to RandomSeedReceiver.
 */
package app.novel.base;

import app.novel2.RandomSeedReceiver;

public abstract class BaseNovelPage extends RandomSeedReceiver {
}
