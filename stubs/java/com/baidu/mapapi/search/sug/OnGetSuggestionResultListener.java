package com.baidu.mapapi.search.sug;

/**
 * Stand-in for the Baidu search SDK (not served): hears suggestion answers.
 */
public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
