/*
 * Empty class holding no fields, only a no-argument constructor.
 */
package stubs;

public class VipChargeEvent {
    public VipChargeEvent() {
    }
}
