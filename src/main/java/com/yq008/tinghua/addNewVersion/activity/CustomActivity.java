/*
 * Declares CustomActivity as an empty class with no members or behavior.
 */
package com.yq008.tinghua.addNewVersion.activity;

public class CustomActivity
{
}
