package support;

import com.cysaria.android.push.PushTokenProvider;

import javax.inject.Provider;

/**
 * Provider for the classes built with no arguments; kind picks the class. Kind 3 is the token
 * provider handed to the push-token worker.
 */
public final class ObjectFactory implements Provider<Object> {
  public final int kind;

  public ObjectFactory(int kind) {
    this.kind = kind;
  }

  @Override
  public Object get() {
    if (kind == 3) {
      return new PushTokenProvider();
    }
    throw new AssertionError(kind);
  }
}
