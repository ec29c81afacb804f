package com.baidu.searchbox.novelcoreinterface;

/**
 * Handed in by the SDK's caller with NovelExternalApi.getMeizuBookInfoList; receives the book's
 * info page url, or null when it could not be fetched.
 */
public interface IBookInfoUrlService {
    /**
     * Implementations must accept a null url; it means the fetch failed.
     */
    void getNovelBookInfoUrl(String url);
}
