package com.smart.system.advertisement.TTGroMorePackage.custom.gdt;

/**
 * The custom GDT draw-ad loader that a {@link GdtDrawAd} belongs to; the ad keeps no call to it.
 */
public class GdtCustomerDraw {
}
