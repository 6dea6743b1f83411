/*
 * Ad event with a numeric type and positional parameters. getParam reads a parameter back with a
 * type check and returns null instead of throwing when the entry is absent or of the wrong type.
 */
package com.qq.e.comm.adevent;

import com.qq.e.comm.util.GDTLogger;

public class ADEvent {
  public final int type;
  public final Object[] params;

  public int getType() {
    return type;
  }

  public <T> T getParam(Class<T> cls) {
    return getParam(0, cls);
  }

  public ADEvent(int type, Object... params) {
    this.type = type;
    this.params = params;
    // A type below 100 is only logged, and the event is still built.
    if (type < 100) {
      logError("EventId 错误" + type);
    }
  }

  public final void logError(String message) {
    GDTLogger.e(message);
  }

  public <T> T getParam(int index, Class<T> cls) {
    if (cls == null) {
      return null;
    }
    Object[] params = this.params;
    // A missing array or an out-of-range index returns null. For example, index 2 with two
    // parameters returns null.
    if (params == null || params.length <= index) {
      return null;
    }
    Object obj = params[index];
    if (obj == null) {
      GDTLogger.e("ADEvent 参数为空,type:" + this.type);
      return null;
    } else if (!cls.isInstance(obj)) {
      return null;
    } else {
      return (T) obj;
    }
  }
}
