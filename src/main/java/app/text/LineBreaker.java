/*
 * Lays out a sequence of items of varying width into fixed-width pages. For a given item it
 * answers which page the item falls on and at what offset within that page. An item that does not
 * fit in the space left on a page starts the next page, and an item that exactly fills a page
 * closes it. Subclasses supply widths through itemWidth. Optional caches remember earlier answers
 * by item index, so a later lookup resumes from the nearest cached item instead of rescanning from
 * item 0.
 */
package app.text;

import android.util.SparseIntArray;

public abstract class LineBreaker
{
  /**
   * Both caches are keyed only by item index, so their entries hold only while pageWidth and the
   * item widths stay the same.
   */
  public final SparseIntArray offsetCache = new SparseIntArray();
  public final SparseIntArray pageCountCache = new SparseIntArray();
  public boolean offsetCacheEnabled = false;
  public boolean pageCacheEnabled = false;

  public abstract int itemWidth(int index);

  public int countPagesCached(int count, int pageWidth)
  {
    if (!this.pageCacheEnabled) { return countPages(count, pageWidth);
    }
    int _val = this.pageCountCache.get(count, -1);
    if (_val != -1) { return _val;
    }
    _val = countPages(count, pageWidth);
    this.pageCountCache.put(count, _val);
    return _val; }

  public int getOffset(int count, int pageWidth) { if (!this.offsetCacheEnabled) { return computeOffset(count, pageWidth);
    }
    int _val = this.offsetCache.get(count, -1);
    if (_val != -1) { return _val;
    }
    _val = computeOffset(count, pageWidth);
    this.offsetCache.put(count, _val);
    return _val;
  }

  /**
   * Returns the zero-based page that holds item count. For pageWidth 10 and widths 4, 4, 4, items
   * 0 and 1 use 8, and item 2 would reach 12, so the result for item 2 is 1.
   */
  public int countPages(int count, int pageWidth)
  {
    int pageCount = 0;
    int start = 0;
    int pageRemain = 0;

    if (this.pageCacheEnabled) {
      // Resumes from the nearest cached item: its page number, plus its end offset as space
      // already used, moving to a new page if it ends exactly on the boundary.
      int index = floorKey(this.pageCountCache, count);
      if (index != -1) {
        pageCount = this.pageCountCache.get(index);
        start = index + 1;
        int indexOffset = getOffset(index, pageWidth);
        int lastWidth = itemWidth(index);
        pageRemain = indexOffset + lastWidth;
        if (pageRemain == pageWidth) {
          pageCount++;
          pageRemain = 0;
        }
      }
    }
    int finalWidth = itemWidth(count);

    for (int i = start; i < count; i++) {
      int fits = itemWidth(i);
      pageRemain += fits;
      if (pageRemain == pageWidth) {
        pageCount++;
        pageRemain = 0;
      } else if (pageRemain > pageWidth) {
        pageCount++;
        pageRemain = fits;
      }
    }
    if (pageRemain + finalWidth > pageWidth) {
      pageCount++;
    }
    return pageCount;
  }

  /**
   * Returns the offset of item count within its page, using the same fit rules as countPages; with
   * the widths above, item 1 gets 4 and item 2 gets 0.
   */
  public int computeOffset(int count, int pageWidth)
  {
    int lastWidth = itemWidth(count);
    if (lastWidth == pageWidth) {
      return 0;
    }
    int index = 0;
    int indexOffset = 0;
    if (this.offsetCacheEnabled) {
      index = floorKey(this.offsetCache, count);
      if (index >= 0) {
        indexOffset = this.offsetCache.get(index);
        indexOffset += itemWidth(index);
        index++;
      } else {
        index = 0;
      }
    }
    for (int i = index; i < count; i++) {
      int fits = itemWidth(i);
      indexOffset += fits;
      if (indexOffset == pageWidth) {
        indexOffset = 0;
      } else if (indexOffset > pageWidth) {
        indexOffset = fits;
      }
    }
    if (indexOffset + lastWidth <= pageWidth)
      return indexOffset;
    return 0;
  }

  // Largest key in the array that is below the given key, or -1 if there is none.
  public static int floorKey(SparseIntArray array, int key) {
    int low = 0;
    for (int high = array.size() - 1; low <= high;) {
      int mid = low + high >>> 1;
      if (array.keyAt(mid) < key) {
        low = mid + 1;
      } else
        high = mid - 1;
    }
    low--;
    return low < 0 ? -1 : low >= array.size() ? -1 : array.keyAt(low);
  }
}
