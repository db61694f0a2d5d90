/*
 * Empty class with no fields or methods, extending only Object.
 */
package com.yq008.tinghua.ui.course.dialog;

public class SharePosterDialog {
}
