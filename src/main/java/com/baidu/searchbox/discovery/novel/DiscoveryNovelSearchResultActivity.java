/*
 * Reuses DiscoveryNovelSecondActivity unchanged as a separate activity class.
 */
package com.baidu.searchbox.discovery.novel;

public class DiscoveryNovelSearchResultActivity extends DiscoveryNovelSecondActivity {
}
