/*
 * Describes rawClass<argType> with no owner type, so Gson can build a generic type such as
 * GenericData<Foo> at run time. The constructor takes the argument type before the raw class.
 */
package novel.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class ParameterizedTypeImpl implements ParameterizedType {
  public final Class argType;
  public final Class rawClass;

  public ParameterizedTypeImpl(Class argType, Class rawClass) {
    this.argType = argType;
    this.rawClass = rawClass;
  }

  @Override
  public Type[] getActualTypeArguments() {
    return new Type[]{argType};
  }

  @Override
  public Type getOwnerType() {
    return null;
  }

  @Override
  public Type getRawType() {
    return rawClass;
  }
}
