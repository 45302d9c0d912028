/*
 * Adds nothing to Time_Pojo3; rows keep id, name and time.
 */
package com.brirovik.puzzlegamewithbheem;

public class Time_Pojo4 extends Time_Pojo3 {
}
