package com.novel.reader.ad.state;

/** The life of the book shelf's ad: prepared, shown, frozen (kept but not refreshed), removed, or removed for a VIP user. */
public enum AdStatus {
    AD_PREPARE,
    AD_SHOW,
    AD_FREEZE,
    AD_REMOVE,
    /**
     * Kept apart from AD_REMOVE so the cause of the removal stays known.
     */
    AD_VIP_REMOVE
}
