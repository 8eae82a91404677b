// Stand-in for XPage (not served here): how a page is brought on screen when it opens.
package com.xuexiang.xpage.enums;

/**
 * XPage's CoreAnim also has present, fade and zoom.
 */
public enum CoreAnim {
    /** No transition: a page opened in a new activity appears without the window animation. */
    none,
    /** The default transition of the host (the system's window animation for a new activity). */
    slide
}
