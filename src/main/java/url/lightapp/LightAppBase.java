package url.lightapp;

import base.TypedBase;

/**
 * Base class of LightApp.
 */
public abstract class LightAppBase extends TypedBase<Object> {


}
