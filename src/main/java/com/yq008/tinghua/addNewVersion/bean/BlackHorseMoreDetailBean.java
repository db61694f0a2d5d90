/*
 * Declares an empty class with no fields or behaviour.
 */
package com.yq008.tinghua.addNewVersion.bean;

public class BlackHorseMoreDetailBean {
}
