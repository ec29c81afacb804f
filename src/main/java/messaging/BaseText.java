/*
 * Abstract subtype of TextSource that adds no members of its own; DelegatingText wraps instances
 * of it.
 */
package messaging;

public abstract class BaseText extends TextSource {
}
