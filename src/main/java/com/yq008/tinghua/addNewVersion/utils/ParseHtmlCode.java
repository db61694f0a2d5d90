/*
 * Builds a complete HTML document around a fragment, using a fixed head.
 */
package com.yq008.tinghua.addNewVersion.utils;

/**
 * Wraps an article's HTML fragment into a page that fits the phone screen (pictures no wider than
 * the screen) for WebView.loadDataWithBaseURL.
 */
public class ParseHtmlCode {

    public static String parseHtmlCode(String html) {
        // A null input becomes an empty body. The fragment is inserted as it is, not escaped, so
        // "<p>a</p>" yields <body><p>a</p></body>.
        return "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,user-scalable=no\">"
                + "<meta charset=\"utf-8\">"
                + "<style>img{max-width:100%;height:auto;}body{word-wrap:break-word;}</style>"
                + "</head><body>" + (html == null ? "" : html) + "</body></html>";
    }
}
