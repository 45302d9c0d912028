/*
 * An empty subclass carrying Time_Pojo3's id, name and time fields.
 */
package com.brirovik.puzzlegamewithbheem;

public class Time_Pojo5 extends Time_Pojo3 {
}
