/*
 * Holds a single mutable int setting that starts at 2 when constructed.
 */
package app.action;

public class Settings {
   public int value;
   
   public Settings() {
      this.value = 2;
   }
}
