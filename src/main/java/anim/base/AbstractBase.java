/*
 * Empty abstract base type that declares no fields or methods.
 */
package anim.base;

public abstract class AbstractBase {
}
