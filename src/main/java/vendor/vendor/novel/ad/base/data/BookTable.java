package vendor.vendor.novel.ad.base.data;

import java.io.Serializable;

/** A data part of an ad container (AdContainer.t); its callers read no member of it. */
public class BookTable implements Serializable {
}
