package com.baidu.searchbox.discovery.novel;

/**
 * Topic page (page type "3"): the second-level browser page, loaded from the same intent extras.
 */
public class DiscoveryNovelSpecialActivity extends DiscoveryNovelSecondActivity {
}
