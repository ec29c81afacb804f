/*
 * Runnable that removes the toast's c and e through removeView on b when each still has a parent,
 * then sets both fields to null so a repeat run removes nothing.
 */
package app.toast;

import com.baidu.android.ext.widget.toast.ToastCustom;

public class ToastRemover implements Runnable {
  public final ToastCustom toast;

  @Override
  public void run() {
    if (this.toast.c != null) {
      if (this.toast.c.getParent() != null) {
        this.toast.b.removeView(this.toast.c);
      }
      this.toast.c = null;
    }

    if (this.toast.e != null) {
      if (this.toast.e.getParent() != null) {
        this.toast.b.removeView(this.toast.e);
      }
      this.toast.e = null;
    }
  }

  public ToastRemover(ToastCustom toast) {
    this.toast = toast;
  }
}
