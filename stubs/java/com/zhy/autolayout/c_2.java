// Stands for AutoLayout's AutoLayoutActivity under its second name (com.zhy.autolayout.c_2).
package com.zhy.autolayout;

public class c_2 extends AutoLayoutActivity {
}
