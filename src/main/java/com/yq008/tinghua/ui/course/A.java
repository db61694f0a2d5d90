package com.yq008.tinghua.ui.course;

// Empty placeholder class
public class A {
}
